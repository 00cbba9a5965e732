/*
 * Adjusts the status bar through the decor view's system UI flags and window insets.
 * setStatusBarDark sets the icon colour and can make the bar a transparent layer over the layout.
 * addMarginTopEqualStatusBarHeight then pushes a view down by the bar's height, so it is not
 * hidden under the bar.
 */
package com.velratia.sunalone.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;

/**
 * The status bar: its icon colour, a transparent bar over the content, and room for it.
 */
public class StatusBarUtils {

    /**
     * darkIcons shows dark icons (for a light page); overContent lets the page draw under a
     * transparent status bar.
     */
    public static void setStatusBarDark(Activity activity, boolean darkIcons, boolean overContent) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags, so bits already set elsewhere are kept.
        int flags = decor.getSystemUiVisibility();
        if (overContent) {
            // LAYOUT_FULLSCREEN lets content extend under the bar and LAYOUT_STABLE keeps insets
            // steady; overContent false leaves any earlier layout flags as they were.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // LIGHT_STATUS_BAR is set or cleared on every call, so a page can switch back to light
        // icons.
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static boolean isSystemInDarkTheme(Activity activity) {
        // Night mode is read from the uiMode bits of the activity's configuration.
        return activity != null && (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // The cast expects MarginLayoutParams; the top margin is replaced, not added to, so
            // repeated inset passes do not stack.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            lp.topMargin = insets.getSystemWindowInsetTop();
            v.setLayoutParams(lp);
            return insets;
        });
        // Asks for a fresh inset pass, so the margin is applied now and not only at the next
        // window change.
        ViewCompat.requestApplyInsets(view);
    }
}
