package com.oblelio.fusionsdk.adapter;

import static com.common.sdk.TestSupport.gameLog;
import static com.common.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest extends GameTestBase {

    /** The statuses that the game got for its showRewardAd calls. */
    private static List<String> showStatuses() {
        List<String> statuses = new ArrayList<>();
        for (String line : gameLog()) {
            if (line.startsWith("SDKxingxiangAdapter showRewardAd status = ")) {
                statuses.add(line.substring(line.lastIndexOf(' ') + 1));
            }
        }
        return statuses;
    }

    @Test
    public void loadThenShowPlaysTheLoadedAd() throws Exception {
        adapter.callFunction(activity, "loadRewardAd", "{\"func_name\":\"onAdLoad\"}");
        waitFor(() -> gameLog().contains("callGameFunction onAdLoad {\"func_name\":\"onAdLoad\",\"is_load_reward_ad_succ\":true}"));

        adapter.callFunction(activity, "showRewardAd", "{\"func_name\":\"onAdShow\"}");
        assertEquals(List.of("show", "complete", "verify", "close"), showStatuses());
        assertEquals(1, ShadowLog.getLogsForTag("TTRewardVideoAd").size());
    }

    @Test
    public void aShowWithNoAdWaitsForItsLoad() throws Exception {
        adapter.callFunction(activity, "showRewardAd", "{\"func_name\":\"onAdShow\"}");
        waitFor(() -> showStatuses().size() == 5);
        assertEquals(List.of("loaded", "show", "complete", "verify", "close"), showStatuses());
        assertTrue(gameLog().contains("callGameFunction onAdShow {\"func_name\":\"onAdShow\",\"show_reward_ad_status\":\"close\"}"));
        assertTrue(ShadowLog.getLogsForTag("AdLogger").stream().anyMatch(item -> item.msg.equals("AdParams{priority=1, codeId=}")));
    }

    @Test
    @Config(application = Application.class)
    public void aLoadBeforeTheAdSdkStartsFails() throws Exception {
        adapter.callFunction(activity, "loadRewardAd", "{\"func_name\":\"onAdLoad\"}");
        waitFor(() -> gameLog().contains("callGameFunction onAdLoad {\"func_name\":\"onAdLoad\",\"is_load_reward_ad_succ\":false}"));
    }
}
