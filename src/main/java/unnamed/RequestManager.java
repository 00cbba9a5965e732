/*
 * Keeps each outstanding request in a map with its timeout Runnable. Whichever comes first, the
 * answer or the timeout, removes the entry and reports; the other then finds no entry and does
 * nothing. attach sets the earbuds and the answer listener, and detach clears the earbuds and
 * cancels everything waiting.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import earbudsstub.SimulatedEarbuds;

/**
 * Sends requests to the connected second-family earbuds and matches each answer to its request.
 * A request the earbuds do not answer within TIMEOUT_MS reports onTimeout; with no earbuds
 * connected it completes unsuccessfully. Answered items go to the answer listener (the
 * repository). Callbacks run on the main thread.
 */
public class RequestManager {
    public static final long TIMEOUT_MS = 3000;

    public interface AnswerListener {
        void onAnswer(byte[] items);
    }

    private static RequestManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entries are looked up by the request object itself, so an answer is matched to the exact
     * instance that was sent.
     */
    private final Map<DeviceRequest, Runnable> pending = new LinkedHashMap<>();
    private SimulatedEarbuds earbuds;
    private AnswerListener answerListener;

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    void attach(SimulatedEarbuds earbuds, AnswerListener answerListener) {
        this.earbuds = earbuds;
        this.answerListener = answerListener;
    }

    void detach() {
        earbuds = null;
        cancelRequest();
    }

    public void sendRequest(DeviceRequest request, RequestCallback callback) {
        if (earbuds == null) {
            // Even with no earbuds, the failure is posted rather than called directly, so the
            // callback runs after sendRequest returns, never inside it.
            handler.post(() -> {
                if (callback != null) callback.onComplete(false);
            });
            return;
        }
        Runnable timeout = () -> {
            pending.remove(request);
            if (callback != null) callback.onTimeout();
        };
        pending.put(request, timeout);
        // Example: if no answer comes within 3000 ms, this Runnable removes the entry and calls
        // onTimeout. An answer arriving later finds no entry and is dropped.
        handler.postDelayed(timeout, TIMEOUT_MS);
        earbuds.send(request, (status, items) -> {
            Runnable waiting = pending.remove(request);
            if (waiting == null) return;
            handler.removeCallbacks(waiting);
            // Items reach the answer listener only on status 0. The callback reports success for
            // status 0 even when items is null.
            if (status == 0 && items != null && answerListener != null) {
                answerListener.onAnswer(items);
            }
            if (callback != null) callback.onComplete(status == 0);
        });
    }

    /** Drops every request still waiting: none of them reports anything any more. */
    public void cancelRequest() {
        // Cancelled requests never call back: their timeouts are removed, and a late answer finds
        // no entry.
        for (Runnable timeout : pending.values()) {
            handler.removeCallbacks(timeout);
        }
        pending.clear();
    }
}
