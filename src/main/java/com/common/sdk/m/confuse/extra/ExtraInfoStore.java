/*
 * Saves the extra info as JSON text under the extra_info key, replacing any earlier value.
 */
package com.common.sdk.m.confuse.extra;

import android.content.Context;

import com.common.sdk.m.confuse.prefs.KeyValueStore;

import org.json.JSONObject;

public class ExtraInfoStore {

    public static void save(Context context, JSONObject extraInfo) {
        KeyValueStore.setStringData(context, "extra_info", extraInfo.toString());
    }
}
