/*
 * Sets debug logging from the app's debuggable flag and reports a registration to the server.
 */
package com.common.sdk.m.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.m.confuse.tools.Logger;
import com.common.sdk.m.http.MReqPublic;

public class MCommonUtil {

    /**
     * Turns Logger's debug lines on for a debuggable app.
     */
    public static void checkLogStatus(Context context) {
        // Tests only the FLAG_DEBUGGABLE bit of the app's flags.
        Logger.setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static void recordRegister(Context context) {
        Bundle bundle = new Bundle();
        // Reads the saved user name; with none saved, it reports an empty user_name.
        bundle.putString("user_name", UserPrefs.getUserName(context));
        MReqPublic.report2Server(context, "register", bundle);
    }
}
