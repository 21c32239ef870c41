/*
 * Shows a message with one OK button and calls the callback's onSuccess when OK is tapped.
 */
package com.common.sdk.m.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.common.sdk.framework.interfaces.ResultCallback;

public class MViewUtil {

    public static void showTips(Context context, String tips, final ResultCallback callback) {
        // Not cancelable, so back and outside taps leave the dialog open; tapping OK dismisses it
        // and is the only path to the callback, whose onFail is never called here.
        new AlertDialog.Builder(context)
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess();
                    }
                })
                .show();
    }
}
