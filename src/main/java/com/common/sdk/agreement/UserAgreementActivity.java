/*
 * Gates entry behind a user agreement: on creation it reads a stored flag from private preferences
 * and, if it is already set, moves on at once; otherwise it shows an AgreementDialog whose agree
 * handler saves the flag and then moves on. Moving on notifies the statically registered callback,
 * then starts the activity whose class name is read from a properties file, and finishes this one.
 */
package com.common.sdk.agreement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.common.sdk.framework.utils.CommonUtil;
import com.common.sdk.m.utils.MCommonUtil;
import com.common.sdk.open.interfaces.CommonCallback;
import com.common.sdk.open.utils.C;
import com.common.sdk.open.utils.OUtils;
import com.common.sdk.s.core.activity.CommonSdkBaseActivity;

public class UserAgreementActivity extends CommonSdkBaseActivity {
	
	boolean agreed = false;
	
    private static CommonCallback pendingCallback;

	private void checkAgreement(){
		OUtils.log(C.o(""));

        final SharedPreferences preferences = this.getSharedPreferences(C.o(""), Context.MODE_PRIVATE);
        agreed = preferences.getBoolean(C.o(""), false);

		if(agreed){
			openNextActivity();
			return;
		}

        final AgreementDialog dialog = new AgreementDialog(this);
        dialog.setOnAgreeListener(new AgreeClickListener(this, preferences));
		dialog.show();
	}

    // Package-private so AgreeClickListener can call it
	final void openNextActivity(){
        try {
            // Notify the registered callback
            if(pendingCallback != null){
                // Callback failures are caught on their own so the next activity still starts.
                OUtils.callback(pendingCallback, 1, C.o(""), this);
            } else {
                OUtils.log(C.o(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            java.util.Properties props = CommonUtil.readProperties(this, C.o(""));
            String className = props.getProperty(C.o(""));

            // If the property is missing or names no loadable class, the exception is only printed
            // and this activity stays open.
            Intent intent = new Intent(this, Class.forName(className));
            startActivity(intent);
        	finish();
        } catch (Exception e){
            e.printStackTrace();
        }
	}

    public static void setCallback(CommonCallback callback) {
        // The field is static, so the callback must be set before this activity runs, and it stays
        // in place after the activity finishes.
        pendingCallback = callback;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CommonUtil.getResourcesID(C.o(""), C.o(""), this));
		
		checkAgreement();
	}
}
