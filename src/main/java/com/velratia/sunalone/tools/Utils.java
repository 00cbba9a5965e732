package com.velratia.sunalone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseApplication;

/**
 * Small helpers over the application's resources and contexts.
 */
public class Utils {

    public static int dip2px(int dip) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getInstance(), resId);
    }

    /**
     * The BaseActivity that a context is or wraps, or null when there is none.
     */
    public static Activity scanForBaseActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
