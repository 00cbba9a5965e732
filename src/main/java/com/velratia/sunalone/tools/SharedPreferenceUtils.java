/*
 * Reads and writes the same "sunalone" preferences file as SPUtils, through any context; get picks
 * the typed getter from the runtime class of the default value.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the settings file that SPUtils uses: a value is read as the type of its default.
 */
public class SharedPreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sunalone", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            // The stored value must have the default's type; a key saved as another type makes the
            // SharedPreferences getter throw ClassCastException.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default, including null or a Float, reads the key as a string: a Float default
        // 1.5 asks getString with "1.5".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
