/*
 * Builds thread pools for the app; the factory is a single shared instance, and each call to
 * buildAppStoreExecutor creates and returns a new executor that the caller owns and must shut
 * down.
 */
package com.velratia.sunalone.tools.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the app's thread pools.
 */
public class ThreadPoolFactory {
    private static final ThreadPoolFactory INSTANCE = new ThreadPoolFactory();

    public static ThreadPoolFactory getInstance() {
        return INSTANCE;
    }

    public ExecutorService buildAppStoreExecutor() {
        int cores = Runtime.getRuntime().availableProcessors();
        // The core size equals the processor count, e.g. 8 on an eight-core device; the queue has
        // no capacity bound, so submitted tasks wait there rather than being rejected.
        return new ThreadPoolExecutor(cores, cores * 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
