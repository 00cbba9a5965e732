/*
 * Formats today's date as yyyy-MM-dd; Locale.US keeps Western digits, so the text compares equal
 * to stored dates in any app language.
 */
package com.velratia.sunalone.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app stores them.
 */
public class TimeUtils {

    /**
     * Today's local date, yyyy-MM-dd.
     */
    public static String getToDayStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
