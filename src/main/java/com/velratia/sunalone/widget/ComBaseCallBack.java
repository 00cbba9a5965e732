/*
 * A single-method callback that hands a result of type T to the listener.
 */
package com.velratia.sunalone.widget;

/**
 * Callback that receives one result.
 */
public interface ComBaseCallBack<T> {
    void onResult(T result);
}
