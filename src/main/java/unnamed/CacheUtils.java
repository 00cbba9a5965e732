/*
 * Stores and reads cached JSON text by key in a private preferences file of the application.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.velratia.sunalone.base.BaseApplication;

/**
 * The app's cache of server answers: JSON text per key, kept in its own preferences file so it
 * outlives the process and a page can show it before the network answers.
 */
public class CacheUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("sunalone_cache", Context.MODE_PRIVATE);
    }

    public static void putToCache(String key, String value) {
        // apply writes to disk in the background, while the new value is readable from the
        // preferences at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is cached under the key.
     */
    public static String getCacheData(String key) {
        return prefs().getString(key, "");
    }
}
