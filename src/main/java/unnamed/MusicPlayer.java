/*
 * Keeps one MediaPlayer for the process behind a synchronized singleton and guards its state with
 * the instance's lock. playMusic chooses between resuming, continuing and restarting, and
 * otherwise calls playNextMusic. playNextMusic builds and prepares a new player outside the lock,
 * then swaps it in and releases the old one. Events leave through publish, which posts them to the
 * main thread. Completion callbacks are filtered so that only the player still current reaches the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velratia.sunalone.tools.notification.NotificationCenter;

/**
 * The sleep-music player: one android.media.MediaPlayer for the whole app. A track is its address
 * (a remote URL or the path of its local copy) and its id. Preparing blocks, so the callers start
 * tracks on a background thread. The player publishes MusicEvent on the main thread: type 2 with
 * the duration once a track has started, type 0 when it is paused.
 */
public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    private static MusicPlayer instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String currentUrl = "";
    private String currentId;
    /**
     * Set only by pauseMusic, and cleared when playback resumes or a new track starts. isPlaying
     * alone cannot tell a paused track from a finished one.
     */
    private boolean paused;
    private CompletionListener completionListener;

    public interface CompletionListener {
        void onCompletion();
    }

    private MusicPlayer() {
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /**
     * The address of the track last started, "" before any.
     */
    public synchronized String getCurrentMusicUrl() {
        return currentUrl;
    }

    public synchronized int getCurrentDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public synchronized int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public synchronized void seekTo(int millis) {
        if (player != null) {
            player.seekTo(millis);
        }
    }

    /**
     * Called on the main thread each time a track plays to its end.
     */
    public synchronized void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void pauseMusic(Context context) {
        synchronized (this) {
            // There is nothing to pause when no track exists or it has already stopped, so no
            // event is published in that case.
            if (player == null || !player.isPlaying()) {
                return;
            }
            player.pause();
            paused = true;
        }
        // publish runs outside the lock and takes it itself only to copy the current id and
        // address.
        publish(0, 0);
    }

    /**
     * Starts the track from its beginning, whatever plays now.
     */
    public void playNextMusic(Context context, String url, String id) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Preparing before taking the lock keeps the old track playing, and other calls unblocked,
        // during the blocking prepare. If prepare fails, the old track plays on untouched.
        MediaPlayer next = new MediaPlayer();
        try {
            next.setDataSource(url);
            next.prepare();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            next.release();
            return;
        }
        // The listener is posted to the main thread. A completion from a player that has since
        // been replaced is dropped by the identity check, so the listener is never told about a
        // stale track.
        next.setOnCompletionListener(mp -> mainHandler.post(() -> {
            CompletionListener listener;
            synchronized (this) {
                if (player != mp) {
                    return;
                }
                listener = completionListener;
            }
            if (listener != null) {
                listener.onCompletion();
            }
        }));
        int duration;
        synchronized (this) {
            // The old player is released only once the new one is ready, and inside the lock, so
            // no synchronized reader sees a released player.
            if (player != null) {
                player.release();
            }
            player = next;
            currentUrl = url;
            currentId = id;
            paused = false;
            next.start();
            duration = next.getDuration();
        }
        publish(2, duration);
    }

    /**
     * Plays the track: a paused one resumes where it stopped, a playing one goes on, any other
     * starts from its beginning.
     */
    public void playMusic(Context context, String url, String id) {
        synchronized (this) {
            // Example: with the current address and a paused track, this resumes at the saved
            // position and returns. With another address, or the same track finished and no longer
            // playing, it falls through to playNextMusic and restarts. Resuming publishes no
            // event, and a null or empty address ends up doing nothing.
            if (player != null && url != null && url.equals(currentUrl)) {
                if (paused) {
                    player.start();
                    paused = false;
                }
                if (player.isPlaying()) {
                    return;
                }
            }
        }
        playNextMusic(context, url, id);
    }

    private void publish(int type, int duration) {
        MusicEvent event = new MusicEvent();
        event.type = type;
        event.duration = duration;
        synchronized (this) {
            event.musicId = currentId;
            event.musicUrl = currentUrl;
        }
        // The event is built on the caller's thread but delivered on the main thread, so
        // subscribers run there.
        mainHandler.post(() -> NotificationCenter.defaultCenter().publish(event));
    }
}
