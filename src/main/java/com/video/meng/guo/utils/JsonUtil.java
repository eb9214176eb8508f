/*
 * Parses JSON into the given type, building a new Gson on every call.
 */
package com.video.meng.guo.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
