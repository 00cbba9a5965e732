package com.velratia.sunalone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.velratia.sunalone.base.BaseApplication;

/**
 * The app's Application. Its main handler runs each message's obj as a Runnable on the main thread.
 */
public class SunaloneApplication extends BaseApplication {

    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    };
}
