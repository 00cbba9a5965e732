package com.velratia.sunalone.tools;

import android.content.Context;

import com.velratia.sunalone.R;

import java.util.Locale;

/**
 * Product names that hold when a device configuration gives none.
 */
public class ProductUtil {

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Work mode 1 is the game mode; every other mode is the music mode.
     */
    public static String getWorkModeName(Context context, int vid, int uid, int pid, int position) {
        return context.getString(position == 1 ? R.string.function_key_function_game_mode : R.string.music_mode);
    }
}
