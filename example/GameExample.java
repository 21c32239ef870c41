/*
 * Drives the game-side adapter through one Robolectric test against an SdkServer, in a fixed
 * order: adapter params and onCreate, then init before login, role reports, pay, a reward ad, exit
 * and logout. Between steps, idle pumps the main looper so that answers posted back to the main
 * thread are delivered before the next step starts. One role JSONObject is shared and changed
 * across steps. The server is stopped in finally, whichever step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.oblelio.fusionsdk.adapter.SDKxingxiangAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/**
 * The game's side of the SDK, step by step, under Robolectric: init, login, role reports, pay, a
 * rewarded ad, exit and logout. Each step's results are the JyLog lines that it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private Activity activity;

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, the SDK's lines included, to standard output so the run
        // can be followed.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so it is ready to host the
        // SDK's dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkServer server = new SdkServer(activity).start();
        try {
            SDKxingxiangAdapter adapter = new SDKxingxiangAdapter();
            adapter.setSdkParams(Collections.singletonMap("game_key", "demo-game"));
            adapter.onCreate(activity);

            step("init");
            adapter.initSDK(activity);
            step("login");
            adapter.login(activity, "");
            idle(1000);

            JSONObject role = new JSONObject().put("serverID", 1).put("serverName", "S1").put("roleID", "r1")
                    .put("roleName", "Hero").put("roleLevel", 1).put("vipLevel", 0).put("coinNum", "100")
                    .put("rolePower", "50").put("familyName", "Clan").put("roleGender", "m");
            step("create role");
            // put returns the same object, so dataType 1 is written into role itself; the
            // enter-game call overwrites it with 3, and pay later gets role still holding 3.
            adapter.submitGameRoleInfo(activity, new GameRoleInfo(role.put("dataType", 1)));
            step("enter game");
            adapter.submitGameRoleInfo(activity, new GameRoleInfo(role.put("dataType", 3)));
            idle(1000);

            step("pay");
            JSONObject order = new JSONObject().put("payMoney", 600).put("fsBillNo", "bill-1").put("goodsName", "60 gems");
            adapter.pay(activity, new FsOrderInfo(order), new GameRoleInfo(role), null);
            idle(1000);

            step("reward ad");
            adapter.callFunction(activity, "showRewardAd", "{\"func_name\":\"onRewardAd\"}");
            idle(300);

            step("exit");
            adapter.exit(activity);
            idle(100);
            // Relies on exit having shown an AlertDialog; clicking its positive button runs that
            // dialog's listener, and the idle after it delivers what the listener posts.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);

            step("logout");
            adapter.callFunction(activity, "deleteRole", "{}");
            idle(1500);
        } finally {
            server.stop();
        }
    }

    private static void step(String name) {
        System.out.println("== " + name);
    }

    /** Lets the SDK's threads answer and runs what they post to the main thread. */
    private static void idle(long millis) throws InterruptedException {
        // Idles, then sleeps 20 ms, until millis have passed, so idle(100) idles about five times;
        // the idle after the loop runs work posted during the last sleep.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
