/*
 * Tests a string for null or zero length; whitespace counts as content.
 */
package com.velratia.sunalone.tools;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
