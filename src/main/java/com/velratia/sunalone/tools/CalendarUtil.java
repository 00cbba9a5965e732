/*
 * Formats text with String.format in the device's current default locale, so digits follow the
 * user's language.
 */
package com.velratia.sunalone.tools;

import java.util.Locale;

/**
 * Text formatting helpers.
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
