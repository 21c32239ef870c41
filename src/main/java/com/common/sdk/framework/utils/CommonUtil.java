package com.common.sdk.framework.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class CommonUtil {

    /** The SDK config asset: server URL, cipher secret, gid, pid and mid. */
    public static final String SDK_CONFIG = "common_sdk.properties";

    public static int getResourcesID(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Reads an asset as Properties; empty when it can't be read.
     */
    public static Properties readProperties(Context context, String name) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(name)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }
}
