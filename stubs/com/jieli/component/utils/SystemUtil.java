// Stand-in for the JieLi component library: system permission checks.
package com.jieli.component.utils;

import android.content.Context;
import android.provider.Settings;

public class SystemUtil {
    public static boolean isCanDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
