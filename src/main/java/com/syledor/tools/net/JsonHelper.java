/*
 * Wraps an optional JSONObject for reads that give a default instead of throwing. A null wrapped
 * object gives the default, and present objects go through org.json's opt methods, which also fall
 * back to the default on a missing key or a wrong type.
 */
package com.syledor.tools.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads over a JSON object: with a null object every read gives its default.
 */
public final class JsonHelper {

    private final JSONObject json;

    public JsonHelper(JSONObject json) {
        this.json = json;
    }

    public final boolean has(String key) {
        return json != null && json.has(key);
    }

    /** 0 when absent or not a number. */
    public final Integer getInteger(String key) {
        return optInteger(key, 0);
    }

    public final Integer optInteger(String key, int defaultValue) {
        // optInt also converts numeric strings, so "7" reads as 7.
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    /** True for true, 1, "1" and "true". */
    public final boolean getBoolean(String key) {
        // String.valueOf of null yields "null", so a missing key or a null object reads as false.
        String value = String.valueOf(json == null ? null : json.opt(key));
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public final boolean optBoolean(String key, boolean defaultValue) {
        return json == null ? defaultValue : json.optBoolean(key, defaultValue);
    }

    public final String optString(String key, String defaultValue) {
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }

    public final JSONObject optJSONObject(String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public final JSONArray optJSONArray(String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}
