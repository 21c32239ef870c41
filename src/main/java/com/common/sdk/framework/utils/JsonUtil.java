/*
 * Null-safe reads: a null object gives "", null or false, and a missing key gives the opt method's
 * default, which is "", null or false.
 */
package com.common.sdk.framework.utils;

import org.json.JSONObject;

public class JsonUtil {

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optJSONObject(key);
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.optBoolean(key);
    }
}
