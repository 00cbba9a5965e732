/*
 * Validates login input with precompiled patterns. Each check uses matches(), so the whole string
 * must fit and leading or trailing spaces fail; null is rejected before matching.
 */
package com.velratia.sunalone.tools;

import java.util.regex.Pattern;

/**
 * Input checks of the login page: a phone number (6 to 15 digits, an optional leading +), an
 * e-mail address, and a 4 to 6 digit SMS code.
 */
public class FormatUtil {
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{6,15}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern SMS_CODE = Pattern.compile("\\d{4,6}");

    public static boolean checkPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean checkEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean checkSmsCode(String text) {
        return text != null && SMS_CODE.matcher(text).matches();
    }
}
