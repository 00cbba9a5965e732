/*
 * Keeps a static handle to the running Application, so code without a context can reach it, and
 * applies the stored theme as the app-wide night mode at start-up.
 */
package com.velratia.sunalone.base;

import android.app.Application;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.velratia.sunalone.tools.SPUtils;

/**
 * The application, reachable from code that holds no context.
 */
public class BaseApplication extends Application {
    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The theme chosen on the theme page ("dark" until one is chosen, as the Mine tab shows it).
        String theme = SPUtils.getInstance().getString("THEMES_NEW", "dark");
        // "light" maps to MODE_NIGHT_NO and "dark" to MODE_NIGHT_YES; any other stored value
        // follows the system setting.
        AppCompatDelegate.setDefaultNightMode(TextUtils.equals(theme, "light") ? AppCompatDelegate.MODE_NIGHT_NO
                : TextUtils.equals(theme, "dark") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
