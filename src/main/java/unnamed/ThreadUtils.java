/*
 * Forwards each task unchanged to ThreadPoolUtil.post; this class keeps no state of its own.
 */
package unnamed;

import com.velratia.sunalone.tools.thread.ThreadPoolUtil;

/**
 * Runs work off the main thread, in the app's thread pool.
 */
public class ThreadUtils {

    public static void postOnBackgroundThread(Runnable task) {
        ThreadPoolUtil.post(task);
    }
}
