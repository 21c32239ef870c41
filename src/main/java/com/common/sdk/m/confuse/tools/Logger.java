/*
 * Debug lines are dropped until setDebug(true), which MCommonUtil.checkLogStatus calls for
 * debuggable apps; info lines log under CommonSdk unconditionally.
 */
package com.common.sdk.m.confuse.tools;

import android.util.Log;

public class Logger {

    private static final String TAG = "CommonSdk";
    private static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
