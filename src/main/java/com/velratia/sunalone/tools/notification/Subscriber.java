/*
 * Callback that is handed one event of type T.
 */
package com.velratia.sunalone.tools.notification;

public interface Subscriber<T> {

    void onEvent(T event);
}
