/*
 * Shares one Handler bound to the main Looper. Posting through it runs the Runnable later on the
 * main thread, in post order, even when the caller is already on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getUiThreadHandler() {
        return HANDLER;
    }

    public static void postOnMainThread(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
