package com.common.sdk.agreement;

import static com.common.sdk.TestSupport.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.sdk.open.interfaces.CommonCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen's own layout has a hidden name and can't be set, so its onCreate can't run: these
 * drive its dialog on an attached UserAgreementActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    private final UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).get();
    private final SharedPreferences preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);

    private AgreementDialog showDialog() {
        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setOnAgreeListener(new AgreeClickListener(activity, preferences));
        dialog.show();
        return dialog;
    }

    @Test
    public void agreeSavesTheAnswerAndTellsTheCallback() {
        List<String> calls = new ArrayList<>();
        UserAgreementActivity.setCallback(recorder(CommonCallback.class, calls));
        AgreementDialog dialog = showDialog();

        dialog.findViewById(R.id.btnAgree).performClick();
        assertTrue(preferences.getBoolean("", false));
        assertFalse(dialog.isShowing());
        assertTrue(activity.agreed);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("callback [{\"code\":1,"));
        UserAgreementActivity.setCallback(null);
    }

    @Test
    public void rejectClosesTheScreen() {
        AgreementDialog dialog = showDialog();

        dialog.findViewById(R.id.btnReject).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(preferences.getBoolean("", false));
    }
}
