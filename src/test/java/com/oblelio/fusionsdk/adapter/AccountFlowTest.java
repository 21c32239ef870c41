package com.oblelio.fusionsdk.adapter;

import static com.common.sdk.TestSupport.gameLog;
import static com.common.sdk.TestSupport.recorder;
import static com.common.sdk.TestSupport.reports;
import static com.common.sdk.TestSupport.startGame;
import static com.common.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.sdk.framework.interfaces.ResultCallback;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.m.confuse.prefs.KeyValueStore;
import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.s.app.login.LoginDialog;
import com.common.sdk.s.core.CommonSdkImpl;
import com.common.sdk.s.core.interfaces.SdkInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends GameTestBase {

    /** How often the game got the event. */
    private long count(String event) {
        return gameLog().stream().filter(line -> line.equals(event) || line.startsWith(event + " ")).count();
    }

    @Test
    public void initWithAnEmptyGameKeyFailsAndALaterInitRetries() {
        assertEquals(1, count("afterInitSDK"));

        SDKxingxiangAdapter other = startGame(activity, "");
        assertEquals(1, count("afterInitSDKFailed"));
        assertTrue(gameLog().contains("afterInitSDKFailed -1 init failed: the game key is empty"));
        other.setSdkParams(Collections.singletonMap("game_key", "game-1"));
        other.initSDK(activity);
        assertEquals(2, count("afterInitSDK"));
    }

    @Test
    public void loginGivesAGuestTokenAndTheSecondLoginSendsTheSavedName() throws Exception {
        adapter.login(activity, "");
        waitFor(() -> count("afterLoginSDK") == 1);
        String name = UserPrefs.getUserName(activity);
        String token = UserPrefs.getUserToken(activity);
        assertTrue(name.startsWith("guest"));
        assertFalse(token.isEmpty());
        assertTrue(gameLog().contains("afterLoginSDK token=" + token + " params={access_token=" + token + "}"));
        assertTrue(KeyValueStore.getStringData(activity, "saved_accounts", "").contains(name));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        adapter.login(activity, "");
        waitFor(() -> count("afterLoginSDK") == 2 && reports(server, "login").size() == 2);
        assertEquals(name, UserPrefs.getUserName(activity));
        assertEquals(name, reports(server, "login").get(1).get("user_name"));
    }

    @Test
    public void loginWithTheServerDownFails() throws Exception {
        server.stop();
        adapter.login(activity, "");
        waitFor(() -> count("afterLoginSDKFailed") == 1);
        assertTrue(gameLog().stream().anyMatch(line -> line.startsWith("afterLoginSDKFailed -1 java.net.ConnectException")));
        assertEquals(0, count("afterLoginSDK"));
    }

    @Test
    public void deleteRoleLogsOut() throws Exception {
        adapter.login(activity, "");
        waitFor(() -> count("afterLoginSDK") == 1);

        adapter.callFunction(activity, "deleteRole", "{}");
        assertEquals("", UserPrefs.getUserToken(activity));
        assertEquals(1, count("afterLogoutSDK"));
        waitFor(() -> count("afterLogoutSDK") == 2);
    }

    @Test
    public void userSwitchClearsTheSessionAndLogsInAgain() throws Exception {
        List<String> calls = new ArrayList<>();
        SdkInterface sdk = new CommonSdkImpl();
        sdk.init(activity, "game-1", recorder(ResultCallback.class, calls));
        UserPrefs.setUserToken(activity, "old");

        sdk.userSwitch(activity, recorder(SdkResultCallback.class, calls));
        assertEquals("", UserPrefs.getUserToken(activity));
        waitFor(() -> calls.size() == 2);
        assertTrue(calls.get(1).startsWith("onSuccess "));
        assertFalse(UserPrefs.getUserToken(activity).isEmpty());
    }
}
