/*
 * Reads and writes strings by key in the private common_sdk preferences file that the SDK's stores
 * share.
 */
package com.common.sdk.m.confuse.prefs;

import android.content.Context;

/**
 * The SDK's saved values, in one SharedPreferences file.
 */
public class KeyValueStore {

    private static final String FILE = "common_sdk";

    public static void setStringData(Context context, String key, String value) {
        // apply writes to disk in the background, but getStringData sees the new value at once.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
