/*
 * Treats a null collection and an empty one alike, so callers need no separate null check.
 */
package com.velratia.sunalone.tools;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CommonUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
