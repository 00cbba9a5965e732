/*
 * Runs one repeating one-second tick on the main thread for the whole app. startCountdown replaces
 * any running ticker, stores the start value and posts the first tick at once. Each tick passes
 * the current remaining time to the callback and reposts itself only while it is still the current
 * ticker. pauseCountdownTimer removes the queued tick but keeps the remaining time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The sleep timer, one for the app, so it outlives the page that set it. It calls its callback on
 * the main thread at once and then every second until pauseCountdownTimer; the callback counts
 * the time down through setRemainingTime. It may be started from any thread.
 */
public class CountdownManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile, because the callback writes it on the main thread while callers read it from any
     * thread.
     */
    private static volatile long remainingTime;
    private static Runnable ticker;

    public interface CountdownCallback {
        void onTick(long remainingTime);
    }

    public static synchronized boolean isCountdownRunning() {
        return ticker != null;
    }

    public static long getRemainingTime() {
        return remainingTime;
    }

    public static void setRemainingTime(long time) {
        remainingTime = time;
    }

    public static synchronized void startCountdown(long millis, CountdownCallback callback) {
        pauseCountdownTimer();
        remainingTime = millis;
        ticker = new Runnable() {
            @Override
            public void run() {
                callback.onTick(remainingTime);
                synchronized (CountdownManager.class) {
                    // A tick already running when the timer is paused or restarted finds the
                    // ticker changed and does not repost, so two tickers never run together.
                    if (ticker == this) {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        };
        handler.post(ticker);
    }

    public static synchronized void pauseCountdownTimer() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }
}
