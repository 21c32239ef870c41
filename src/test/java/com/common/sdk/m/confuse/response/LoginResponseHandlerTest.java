package com.common.sdk.m.confuse.response;

import static com.common.sdk.TestSupport.recorder;
import static com.common.sdk.TestSupport.reports;
import static com.common.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.sdk.framework.http.HttpCallBack;
import com.common.sdk.framework.interfaces.ResultCallback2;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.m.confuse.prefs.KeyValueStore;
import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.m.confuse.state.LoginState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;

/** The hidden keys are all "", so every reply here keys its values by "". */
@RunWith(RobolectricTestRunner.class)
public class LoginResponseHandlerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LoginResponseHandler handler = new LoginResponseHandler(activity);
    private final List<String> calls = new ArrayList<>();

    @Test
    public void handleResponse() {
        HttpCallBack callBack = recorder(HttpCallBack.class, calls);
        handler.handleResponse("{\"\":200}", callBack);
        handler.handleResponse("{\"\":402}", callBack);
        handler.handleResponse("not json", callBack);
        assertEquals(List.of("onSuccess [{\"\":200}]", "onFail [402, 402]", "onFail [100100, ]"), calls);
    }

    @Test
    public void handleUserData() {
        SdkResultCallback callback = recorder(SdkResultCallback.class, calls);
        handler.handleUserData("{\"\":{\"\":\"u1\"}}", callback);
        handler.handleUserData("not json", callback);
        handler.handleUserData("{}", callback);
        assertEquals(List.of("onSuccess [Bundle[{=u1}]]", "onFail []", "onFail []"), calls);
    }

    @Test
    public void handleSimpleResponse() {
        HttpCallBack callBack = recorder(HttpCallBack.class, calls);
        handler.handleSimpleResponse("{}", callBack);
        handler.handleSimpleResponse("not json", callBack);
        assertEquals(List.of("onSuccess []", "onFail [100101, ]"), calls);
    }

    @Test
    public void handleTokenResponse() {
        ResultCallback2 callBack = recorder(ResultCallback2.class, calls);
        handler.handleTokenResponse("{\"\":{\"\":\"t1\"}}", callBack);
        handler.handleTokenResponse("{\"\":{}}", callBack);
        assertEquals(List.of("onSuccess [Bundle[{=t1}]]", "onFail []"), calls);
    }

    @Test
    public void aPhoneLoginSavesThePhoneNumberAsTheShownName() {
        String reply = new SdkServer(activity).loginReply("p1");
        handler.processLoginResult(reply, "", "", true, false, recorder(SdkResultCallback.class, calls));

        assertTrue(calls.get(0).startsWith("onSuccess "));
        assertTrue(LoginState.isPhoneLogin(activity));
        assertEquals("p1", UserPrefs.getUserName(activity));
        // The phone number sits under a hidden key, so it is "" and the token is saved under it.
        assertEquals("", UserPrefs.getUserVname(activity));
        assertEquals(UserPrefs.getUserToken(activity), KeyValueStore.getStringData(activity, "", null));
    }

    @Test
    public void aReplyThatCannotBeDecryptedFailsAndIsReported() throws Exception {
        SdkServer server = new SdkServer(activity).start();
        try {
            handler.login("{\"\":{\"\":\"not encrypted\"}}", "", false, false, recorder(SdkResultCallback.class, calls));
            assertEquals(List.of("onFail []"), calls);
            waitFor(() -> reports(server, "").size() == 1);
            assertEquals("", UserPrefs.getUserToken(activity));
        } finally {
            server.stop();
        }
    }
}
