/*
 * Writes ad messages to the Android debug log under the AdLogger tag.
 */
package com.common.sdk.ad.gromore;

import android.util.Log;

public class AdLogger {

    public static void log(String msg) {
        Log.d("AdLogger", msg);
    }
}
