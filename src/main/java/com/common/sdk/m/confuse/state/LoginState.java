/*
 * Keeps three independent flags as the strings "true" or "false" in KeyValueStore; each getter
 * parses with Boolean.parseBoolean, so a flag that was never set reads as false.
 */
package com.common.sdk.m.confuse.state;

import android.content.Context;

import com.common.sdk.m.confuse.prefs.KeyValueStore;

/**
 * Which kind the last login was: phone, verified or restricted.
 */
public class LoginState {

    /**
     * Setting one flag leaves the other two as they were.
     */
    public static void setPhoneLogin(Context context, boolean value) {
        KeyValueStore.setStringData(context, "phone_login", String.valueOf(value));
    }

    public static boolean isPhoneLogin(Context context) {
        // The "" default parses to false, and so does any stored text other than "true" in some
        // letter case.
        return Boolean.parseBoolean(KeyValueStore.getStringData(context, "phone_login", ""));
    }

    public static void setVerifyLogin(Context context, boolean value) {
        KeyValueStore.setStringData(context, "verify_login", String.valueOf(value));
    }

    public static boolean isVerifyLogin(Context context) {
        return Boolean.parseBoolean(KeyValueStore.getStringData(context, "verify_login", ""));
    }

    public static void setRestrictedLogin(Context context, boolean value) {
        KeyValueStore.setStringData(context, "restricted_login", String.valueOf(value));
    }

    public static boolean isRestrictedLogin(Context context) {
        return Boolean.parseBoolean(KeyValueStore.getStringData(context, "restricted_login", ""));
    }
}
