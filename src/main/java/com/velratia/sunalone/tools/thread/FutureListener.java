/*
 * Callback that is handed a Future from this package once it is done.
 */
package com.velratia.sunalone.tools.thread;

public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}
