// Stand-in for the JieLi component library: short and long android.widget.Toast messages, shown on the main thread.
package com.jieli.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Context context;

    /** The Application calls this once; until then the current application is used. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showToastShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        Context ctx = context();
        if (ctx != null) show(ctx.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Context ctx = context();
        if (ctx == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx, text, duration).show());
        }
    }

    private static Context context() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
