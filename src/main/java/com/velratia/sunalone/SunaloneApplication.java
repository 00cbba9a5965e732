/*
 * Extends the base start-up, which sets the static instance and the night mode, by initialising
 * ToastUtil with this context and starting statistics once consent is stored. Its mainHandler lets
 * any thread post work to the UI thread by sending a Message whose obj is a Runnable.
 */
package com.velratia.sunalone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.tools.SPUtils;

import unnamed.AnalyticsManager;

/**
 * The app's Application. Its main handler runs each message's obj as a Runnable on the main thread.
 * Usage statistics start here on every launch after the user has consented on the splash page.
 */
public class SunaloneApplication extends BaseApplication {

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whichever thread
     * sent the message.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A message whose obj is not a Runnable, including a null obj, is ignored, so its what
            // and arg fields carry no meaning here.
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    };

    @Override
    public void onCreate() {
        // Must run first: it sets the static instance and the night mode before the toast and
        // statistics set-up.
        super.onCreate();
        ToastUtil.init(this);
        // Reads false when the key was never written, so a launch before the splash consent starts
        // no statistics.
        if (SPUtils.getInstance().getBoolean("KEY_DEVICE_PRIVACY_POLICY", false)) {
            AnalyticsManager.initStatistics(this);
        }
    }
}
