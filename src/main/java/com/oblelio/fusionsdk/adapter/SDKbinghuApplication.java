/*
 * Application subclass that runs the common SDK's application setup right after the framework's
 * own onCreate.
 */
package com.oblelio.fusionsdk.adapter;

import com.common.sdk.CommonSdkApplication;

public class SDKbinghuApplication extends CommonSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initApplication(this);
    }

}
