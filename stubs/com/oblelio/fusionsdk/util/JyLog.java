package com.oblelio.fusionsdk.util;

import android.util.Log;

/**
 * Stand-in for the fusion host's log: one android.util.Log line a call.
 */
public class JyLog {

    public static final String TAG = "JyLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
