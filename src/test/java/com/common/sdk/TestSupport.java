package com.common.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.oblelio.fusionsdk.adapter.SDKxingxiangAdapter;
import com.oblelio.fusionsdk.util.JyLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/** What the tests share: the game's side, the main looper and callback recorders. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The adapter as the fusion host joins it: the game's params, onCreate, then initSDK. */
    public static SDKxingxiangAdapter startGame(Activity activity, String gameKey) {
        SDKxingxiangAdapter adapter = new SDKxingxiangAdapter();
        adapter.setSdkParams(Collections.singletonMap("game_key", gameKey));
        adapter.onCreate(activity);
        adapter.initSDK(activity);
        return adapter;
    }

    /** What reached the game: the fusion host's JyLog lines. */
    public static List<String> gameLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(JyLog.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    public static List<Map<String, String>> reports(SdkServer server, String type) {
        List<Map<String, String>> reports = new ArrayList<>();
        for (Map<String, String> report : server.reports()) {
            if (type.equals(report.get("type"))) {
                reports.add(report);
            }
        }
        return reports;
    }

    /** Runs the main looper until done holds, while the SDK's threads work; ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A callback of the given type that records each call as "name [args]". */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(calls, args);
            }
            calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            return null;
        });
    }
}
