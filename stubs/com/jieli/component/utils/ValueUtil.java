// Stand-in for the JieLi component library: unit conversion for layouts.
package com.jieli.component.utils;

import android.content.Context;

public class ValueUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
