/*
 * Runs tasks immediately on a shared executor built once by ThreadPoolFactory, or later through
 * the application's main handler. postDelayed and removeCallbacks both use the task object as the
 * message token.
 */
package com.velratia.sunalone.tools.thread;

import android.os.Message;

import com.velratia.sunalone.SunaloneApplication;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.tools.LogUtils;

import java.util.concurrent.ExecutorService;

public class ThreadPoolUtil {
    private static final String TAG = "ThreadPoolUtil";

    private static final ExecutorService sThreadPool = ThreadPoolFactory.getInstance().buildAppStoreExecutor();

    public static void post(Runnable task) {
        try {
            sThreadPool.execute(task);
        } catch (Exception e) {
            // Exceptions from execute, such as a rejection, are logged and the task is dropped.
            LogUtils.e(TAG, "post:error:", e);
        }
    }

    public static void postDelayed(final Runnable task, long delayMillis) {
        Message message = Message.obtain();
        // The task goes in obj, not as a callback, so the handler must run it.
        message.obj = task;
        ((SunaloneApplication) BaseApplication.getInstance()).mainHandler.sendMessageDelayed(message,delayMillis);
    }

    /**
     * This removes pending messages whose obj is this task, which cancels postDelayed entries.
     */
    public static void removeCallbacks(Runnable task) {
        ((SunaloneApplication) BaseApplication.getInstance()).mainHandler.removeCallbacksAndMessages(task);
    }
}
