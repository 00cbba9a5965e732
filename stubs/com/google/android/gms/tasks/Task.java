package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Play services' Task (see com.google.android.gms.location.LocationServices): a
 * task that is already done with its result; success listeners run on the activity's UI thread.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // Listeners always run with the stored result, even null, because this task is always
        // already successful, unlike a real Task, which can still be pending, fail or be
        // cancelled.
        activity.runOnUiThread(() -> listener.onSuccess(result));
        return this;
    }
}
