/*
 * Wraps a BroadcastReceiver for the connectivity broadcast and keeps the last known state, so the
 * listener hears only transitions. registerNetworkReceiver records the state before registering,
 * so a broadcast arriving straight after registration with nothing changed is ignored. The
 * registered flag makes register and unregister safe to call repeatedly.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Tells its listener when the network comes or goes: only changes count, not the state found at
 * registration.
 */
public class NetworkMonitor {
    private final Context context;
    private NetworkStateListener listener;
    private boolean connected;
    private boolean registered;

    public interface NetworkStateListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The state comes from ConnectivityManager, not from the intent, so every broadcast
            // just triggers a fresh check. Example: connected at registration, then a broadcast
            // while still connected, returns here without calling the listener.
            boolean now = NetworkUtils.isNetworkAvailable(context);
            if (now == connected) {
                return;
            }
            connected = now;
            if (listener != null) {
                if (now) {
                    listener.onNetworkConnected();
                } else {
                    listener.onNetworkDisconnected();
                }
            }
        }
    };

    public NetworkMonitor(Context context) {
        // The application context is kept so that registering from a page does not hold that page
        // in memory.
        this.context = context.getApplicationContext();
    }

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void registerNetworkReceiver() {
        if (!registered) {
            connected = NetworkUtils.isNetworkAvailable(context);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregisterNetworkReceiver() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
