/*
 * A process-wide flag in an eagerly created singleton. volatile makes a write on one thread
 * visible to reads on any other without locking.
 */
package unnamed;

/**
 * Whether the app is reconnecting a saved earphone, so that pages can ignore the connection
 * events of that attempt.
 */
public final class ReconnectManager {
    private static final ReconnectManager INSTANCE = new ReconnectManager();
    private volatile boolean reconnecting;

    private ReconnectManager() {
    }

    public static ReconnectManager getInstance() {
        return INSTANCE;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }
}
