/*
 * Starts an activity of this app by class name, adding SINGLE_TOP unless isStandard, NEW_TASK when
 * asked, and any extras given.
 */
package com.common.sdk.m.confuse.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {

    public static void launch(Context context, String className, boolean isStandard, boolean newTask, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (!isStandard) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (newTask) {
            // Android requires NEW_TASK when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
