package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the task library's Task, created finished: listeners are posted to the main thread. */
public class Task<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> l) {
        if (error == null) handler.post(() -> l.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (error != null) handler.post(() -> l.onFailure(error));
        return this;
    }
}
