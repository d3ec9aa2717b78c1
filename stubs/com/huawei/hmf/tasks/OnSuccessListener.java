package com.huawei.hmf.tasks;

/** Stand-in for the task library's success callback. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
