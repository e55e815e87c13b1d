/*
 * Wraps one shared Gson instance, created once in the static initializer, to serialize objects to
 * JSON strings and parse them back into a given class.
 */
package com.welvilia.paigongbao.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static String toJson(Object object) {
        return gson != null ? gson.toJson(object) : null;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson != null ? gson.fromJson(json, cls) : null;
    }
}
