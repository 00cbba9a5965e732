package com.velratia.sunalone.tools.thread;

/**
 * The result of a task run on the app's thread pool.
 */
public interface Future<T> {
}
