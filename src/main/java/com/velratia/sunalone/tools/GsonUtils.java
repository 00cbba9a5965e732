/*
 * Converts objects to and from JSON through one static Gson; fromJson takes a reflect Type, so
 * lists built with TypeToken keep their element type.
 */
package com.velratia.sunalone.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
