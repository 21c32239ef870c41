/*
 * Keeps the saved accounts as one JSON object under saved_accounts, mapping each user name to its
 * account and password. upload and remove read that object, change one entry and write the whole
 * object back. upload then reports the login with the user name and account only.
 */
package com.common.sdk.m.confuse.report;

import android.content.Context;
import android.os.Bundle;

import com.common.sdk.m.confuse.prefs.KeyValueStore;
import com.common.sdk.m.http.MReqPublic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the saved accounts, by user name, and reports each login.
 */
public class LoginReporter {

    static final String SAVED_ACCOUNTS = "saved_accounts";

    private final Context context;

    public LoginReporter(Context context) {
        this.context = context;
    }

    public void upload(Context context, LoginInfo info) throws JSONException {
        JSONObject saved = savedAccounts(context);
        // An entry already stored under the same user name is replaced.
        saved.put(info.userName, new JSONObject().put("account", info.account).put("password", info.password));
        KeyValueStore.setStringData(context, SAVED_ACCOUNTS, saved.toString());

        Bundle bundle = new Bundle();
        bundle.putString("user_name", info.userName);
        bundle.putString("account", info.account);
        MReqPublic.report2Server(context, "login", bundle);
    }

    public void remove(Context context, String key) {
        JSONObject saved = savedAccounts(context);
        saved.remove(key);
        KeyValueStore.setStringData(context, SAVED_ACCOUNTS, saved.toString());
    }

    private JSONObject savedAccounts(Context context) {
        try {
            // Text that fails to parse gives an empty object, so the next upload or remove writes
            // over it.
            return new JSONObject(KeyValueStore.getStringData(context, SAVED_ACCOUNTS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
