package com.oblelio.fusionsdk.adapter;

import static com.common.sdk.TestSupport.startGame;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import standin.SdkServer;

/** An activity, the SDK server stand-in, and the game's adapter started as the fusion host does. */
public abstract class GameTestBase {

    protected Activity activity;
    protected SdkServer server;
    protected SDKxingxiangAdapter adapter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new SdkServer(activity).start();
        adapter = startGame(activity, "game-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }
}
