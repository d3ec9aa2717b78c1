package com.huawei.hmf.tasks;

/** Stand-in for the task library's failure callback. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
