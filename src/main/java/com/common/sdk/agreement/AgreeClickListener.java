/*
 * Handles the agree button of the agreement dialog: it saves a true flag to the given preferences,
 * closes the dialog, marks the activity as agreed and lets it continue to the next screen.
 */
package com.common.sdk.agreement;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.common.sdk.open.utils.C;

class AgreeClickListener implements DialogInterface.OnClickListener {

    final UserAgreementActivity activity;
    final SharedPreferences preferences;

    AgreeClickListener(UserAgreementActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(C.o(""), true);
        editor.apply();
        dialog.dismiss();
        activity.agreed = true;
        activity.openNextActivity();
    }
}
