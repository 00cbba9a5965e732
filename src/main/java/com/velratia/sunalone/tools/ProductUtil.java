/*
 * Gives the display names used when a device's configuration supplies none. Work modes and key
 * settings map to string resources, and isChinese tests the default locale's language.
 */
package com.velratia.sunalone.tools;

import android.content.Context;

import com.velratia.sunalone.R;

import java.util.Locale;

/**
 * Product names that hold when a device configuration gives none.
 */
public class ProductUtil {

    public static boolean isChinese() {
        // Compares only the language part, so zh-CN and zh-TW both count as Chinese.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Work mode 1 is the game mode; every other mode is the music mode.
     */
    public static String getWorkModeName(Context context, int vid, int uid, int pid, int position) {
        return context.getString(position == 1 ? R.string.function_key_function_game_mode : R.string.music_mode);
    }

    /**
     * The name of a key setting: type 1 the key (1 left ear, else right ear), 2 the gesture (1
     * single, 2 double, 3 triple tap, 4 long press), 3 the function (0..8, 255 noise control).
     * Unknown values give "".
     */
    public static String getKeySettingsName(Context context, int vid, int uid, int pid, int type, int value) {
        int[] names;
        if (type == 1) {
            // For type 1, any value other than 1, including 0, names the right ear.
            return context.getString(value == 1 ? R.string.left_ear : R.string.right_ear);
        } else if (type == 2) {
            // Index 0 holds 0, meaning no name, so value 0 and values above 4 give "".
            names = new int[]{0, R.string.single_click, R.string.double_click, R.string.three_click, R.string.long_click};
        } else if (value == 255) {
            return context.getString(R.string.function_key_function_anc_mode);
        } else {
            names = new int[]{R.string.function_key_function_none, R.string.function_key_function_recall,
                    R.string.function_key_function_voice_assistant, R.string.function_key_function_previous,
                    R.string.function_key_function_next, R.string.function_key_function_volume_up,
                    R.string.function_key_function_volume_down, R.string.function_key_function_play_pause,
                    R.string.function_key_function_game_mode};
        }
        // The index is range-checked before the lookup, so function 9 or -1 returns "" instead of
        // throwing.
        return value >= 0 && value < names.length && names[value] != 0 ? context.getString(names[value]) : "";
    }
}
