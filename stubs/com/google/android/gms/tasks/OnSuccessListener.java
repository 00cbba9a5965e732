package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (see com.google.android.gms.location.LocationServices). */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
