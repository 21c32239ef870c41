package com.common.sdk.s.app.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The welcome dialog shown after a login.
 */
public class LoginDialog extends Dialog {

    private final TextView welcome;

    public LoginDialog(Context context) {
        super(context);
        welcome = new TextView(context);
        welcome.setPadding(48, 48, 48, 48);
        setContentView(welcome);
    }

    public void setUserName(String userName) {
        welcome.setText("Welcome, " + userName);
    }
}
