package com.velratia.sunalone.base;

import android.app.Application;

/**
 * The application, reachable from code that holds no context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
