package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry: init starts it for the application, and ads load only in an
 * application that started it.
 */
public class TTAdSdk {

    private static Context startedIn;
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context) {
        startedIn = context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static boolean isStarted(Context context) {
        return startedIn != null && startedIn == context.getApplicationContext();
    }
}
