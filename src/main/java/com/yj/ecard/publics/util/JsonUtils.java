package com.yj.ecard.publics.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON to and from the request and response models; field names are the keys.
 */
public class JsonUtils {

    /**
     * A Gson instance is thread-safe, so this one is shared by all callers.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonObject(JSONObject jsonObject, Class<T> clazz) {
        return fromJson(jsonObject.toString(), clazz);
    }
}
