package com.oblelio.fusionsdk.adapter;

import static com.common.sdk.TestSupport.gameLog;
import static com.common.sdk.TestSupport.recorder;
import static com.common.sdk.TestSupport.reports;
import static com.common.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.common.sdk.m.CommonSdk;
import com.common.sdk.m.CommonSdkCallback;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PayExitRoleTest extends GameTestBase {

    private GameRoleInfo role(int dataType) throws Exception {
        return new GameRoleInfo(new JSONObject().put("dataType", dataType).put("serverID", 7)
                .put("serverName", "S7").put("roleID", "r1").put("roleName", "Hero").put("roleLevel", 3));
    }

    private void pay() throws Exception {
        JSONObject order = new JSONObject().put("payMoney", 600).put("fsBillNo", "bill-1").put("goodsName", "gems");
        adapter.pay(activity, new FsOrderInfo(order), role(3), null);
    }

    @Test
    public void payIsUnpaidByTheBillingStandIn() throws Exception {
        pay();
        waitFor(() -> gameLog().contains("支付失败"));
    }

    @Test
    public void payReachesOnPaySuccessWhenTheTestSetsItPaid() throws Exception {
        server.stop();
        server = new SdkServer(activity) {
            @Override
            protected int payCode() {
                return 200;
            }
        }.start();
        List<String> calls = new ArrayList<>();
        CommonSdk.getInstance().doInit(activity, "game-1", recorder(CommonSdkCallback.class, calls));
        pay();
        waitFor(() -> calls.size() == 2);
        assertEquals("onInitSuccess", calls.get(0));
        assertTrue(calls.get(1).startsWith("onPaySuccess "));
    }

    @Test
    public void exitConfirmedReachesTheGameAndCancelledDoesNot() {
        adapter.exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gameLog().contains("afterExitSDK"));

        adapter.exit(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gameLog().contains("afterExitSDK"));
    }

    @Test
    public void eachRoleDataTypeReportsItsEvents() throws Exception {
        for (int dataType : new int[] {5, 1, 2, 3, 6}) {
            adapter.submitGameRoleInfo(activity, role(dataType));
        }
        waitFor(() -> reports(server, "role").size() >= 5);
        Thread.sleep(200);

        Set<String> events = new HashSet<>();
        for (Map<String, String> report : reports(server, "role")) {
            events.add(report.get("event"));
            assertEquals("Hero", report.get("role_name"));
            assertEquals("7", report.get("server_id"));
        }
        assertEquals(5, reports(server, "role").size());
        assertEquals(Set.of("roleCreate", "roleLevelUp", "serverSelect", "roleEnterGame", "roleChangeName"), events);
    }
}
