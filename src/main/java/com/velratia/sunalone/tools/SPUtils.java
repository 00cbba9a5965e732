/*
 * Wraps the private SharedPreferences file "sunalone"; getInstance opens it on the application
 * context at each call. Reads take the caller's default, with "" for strings when none is given.
 * Writes use apply, so the in-memory value changes at once and the disk write happens in the
 * background. SharedPreferenceUtils opens the same file by name.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.velratia.sunalone.base.BaseApplication;

/**
 * The app's settings store, over one SharedPreferences file. A missing string reads as "".
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("sunalone", Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application; the context keeps the file loaded, so this is cheap.
     */
    public static SPUtils getInstance() {
        // Uses the application context, so the store never holds a reference to a page.
        return new SPUtils(BaseApplication.getInstance());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        // apply returns before the write reaches disk; a read right after it still sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
