/*
 * Each setter and getter pair uses its own key in KeyValueStore, and a getter returns the empty
 * string for a key that was never set. Values stay until they are overwritten; nothing here clears
 * them.
 */
package com.common.sdk.m.confuse.prefs;

import android.content.Context;

/**
 * The logged-in user's saved values.
 */
public class UserPrefs {

    /**
     * Each write is visible to the matching getter at once, because apply updates the in-memory
     * copy before the disk.
     */
    public static void setUserId(Context context, String value) {
        KeyValueStore.setStringData(context, "user_id", value);
    }

    public static String getUserId(Context context) {
        return KeyValueStore.getStringData(context, "user_id", "");
    }

    /**
     * The user name saved here is what MCommonUtil.recordRegister reports.
     */
    public static void setUserName(Context context, String value) {
        KeyValueStore.setStringData(context, "user_name", value);
    }

    public static String getUserName(Context context) {
        return KeyValueStore.getStringData(context, "user_name", "");
    }

    public static void setUserVname(Context context, String value) {
        KeyValueStore.setStringData(context, "user_vname", value);
    }

    public static String getUserVname(Context context) {
        return KeyValueStore.getStringData(context, "user_vname", "");
    }

    public static void setUserPassword(Context context, String value) {
        KeyValueStore.setStringData(context, "user_password", value);
    }

    public static String getUserPassword(Context context) {
        return KeyValueStore.getStringData(context, "user_password", "");
    }

    /**
     * CommonSdk.userLogin reads this token on login success and adds it to the game's Bundle.
     */
    public static void setUserToken(Context context, String value) {
        KeyValueStore.setStringData(context, "user_token", value);
    }

    public static String getUserToken(Context context) {
        return KeyValueStore.getStringData(context, "user_token", "");
    }

    public static void setPhoneNumber(Context context, String value) {
        KeyValueStore.setStringData(context, "phone_number", value);
    }

    public static String getPhoneNumber(Context context) {
        return KeyValueStore.getStringData(context, "phone_number", "");
    }
}
