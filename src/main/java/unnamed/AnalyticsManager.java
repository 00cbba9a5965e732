/*
 * Records usage events as log lines once enabled. A single eager instance holds the started flag;
 * initStatistics sets it, and every onEvent before that call returns without output.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.tools.LogUtils;

import java.util.Map;

/**
 * The app's usage events. Nothing is recorded until the user has consented and initStatistics
 * ran; then each event goes to the log with its parameters.
 */
public class AnalyticsManager {
    private static final String TAG = "Analytics";
    /**
     * Created at class load, so getInstance never returns null and initStatistics and onEvent
     * share this one flag.
     */
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private boolean started;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public static void initStatistics(Context context) {
        INSTANCE.started = true;
    }

    public void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public void onEvent(Context context, String eventId, Map<String, String> params) {
        if (started) {
            // Parameters follow the event id as the map's string form, e.g. "play {song=a}" for a
            // HashMap; with no map only the id is logged.
            LogUtils.i(TAG, params == null ? eventId : eventId + " " + params);
        }
    }
}
