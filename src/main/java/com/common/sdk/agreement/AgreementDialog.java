/*
 * Shows the user agreement in a dialog that cannot be cancelled, so only its two buttons close it
 * or act on it.
 */
package com.common.sdk.agreement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The user agreement: agree hands on to the listener, reject closes the screen.
 */
class AgreementDialog extends Dialog {

    private DialogInterface.OnClickListener onAgreeListener;

    AgreementDialog(final UserAgreementActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_user_agreement);
        setCancelable(false);
        findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree does not dismiss; the dialog stays up unless the listener closes it, and
                // setOnAgreeListener must run before the first tap.
                onAgreeListener.onClick(AgreementDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        findViewById(R.id.btnReject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject closes the dialog before it finishes the activity that owns it.
                dismiss();
                activity.finish();
            }
        });
    }

    void setOnAgreeListener(DialogInterface.OnClickListener listener) {
        onAgreeListener = listener;
    }
}
