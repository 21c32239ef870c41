/*
 * An Application subclass; the ad SDK starts only when initApplication is called with the
 * application.
 */
package com.common.sdk;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class CommonSdkApplication extends Application {

    /**
     * Starts the ad SDK.
     */
    public void initApplication(Application application) {
        TTAdSdk.init(application);
    }
}
