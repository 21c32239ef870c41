/*
 * Routes the game's calls to one SdkInterface and its results back to a single CommonSdkCallback.
 * doInit must run first, because it stores the callback that every forwarding wrapper reads when a
 * result arrives, and it registers the logout and switch listeners before init starts. Each other
 * call wraps the request in an anonymous callback that only translates the outcome to the matching
 * CommonSdkCallback method. Reward ads skip the SdkInterface and go to RewardVideoManager with the
 * game's own AdCallback.
 */
package com.common.sdk.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.common.sdk.ad.gromore.RewardVideoManager;
import com.common.sdk.framework.interfaces.ResultCallback;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.framework.pay.PayInfo;
import com.common.sdk.framework.utils.CommonUtil;
import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.m.model.constant.MsdkConstant;
import com.common.sdk.open.interfaces.AdCallback;
import com.common.sdk.s.core.CommonSdkImpl;
import com.common.sdk.s.core.interfaces.SdkInterface;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SDK's entry point for the game: hands each call to the SdkInterface implementation and its
 * results to the CommonSdkCallback given at init.
 */
public class CommonSdk {

    /**
     * The fixed version text that getSdkVer returns.
     */
    private static final String SDK_VER = "1.0.0";

    private static CommonSdk instance;

    private final SdkInterface sdk = new CommonSdkImpl();
    /**
     * Set by doInit and read when each result arrives, not when the request is made, so a later
     * doInit also redirects the results of requests still in flight.
     */
    private CommonSdkCallback callback;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance; the first
     * call creates it and every later call returns that one.
     */
    public static synchronized CommonSdk getInstance() {
        if (instance == null) {
            instance = new CommonSdk();
        }
        return instance;
    }

    /* Nothing in the SDK keeps the game's activity; each call hands it in. */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Each getter reloads the config asset; an unreadable asset or a missing key gives null.
     */
    public String getGid(Context context) {
        return CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG).getProperty("gid");
    }

    public String getPid(Context context) {
        return CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG).getProperty("pid");
    }

    public String getMid(Context context) {
        return CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG).getProperty("mid");
    }

    public String getSdkVer(Context context) {
        return SDK_VER;
    }

    /**
     * 初始化
     */
    public void doInit(Activity activity, String gameKey, CommonSdkCallback commonSdkCallback) {
        callback = commonSdkCallback;
        // Logout and switch results do not answer any one call, so they are registered once here
        // and forwarded whenever the SdkInterface reports them; logout success passes no Bundle
        // on.
        sdk.setUserLogoutCallback(new SdkResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onLogoutSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onLogoutFail(errorMsg);
            }
        });
        sdk.setUserSwitchCallback(new SdkResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onUserSwitchSuccess(bundle);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onUserSwitchFail(errorMsg);
            }
        });
        sdk.init(activity, gameKey, new ResultCallback() {
            @Override
            public void onSuccess() {
                callback.onInitSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onInitFail(errorMsg);
            }
        });
    }

    /**
     * 登录
     */
    public void userLogin(final Activity activity) {
        sdk.userLogin(activity, new SdkResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Adds the saved user token under "token" to the SdkInterface's Bundle before the
                // game gets it; with no token saved, the value is the empty string.
                bundle.putString("token", UserPrefs.getUserToken(activity));
                callback.onLoginSuccess(bundle);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onLoginFail(errorMsg);
            }
        });
    }

    /**
     * 登出
     */
    public void userLogout(Activity activity) {
        // The activity is not passed on; the outcome arrives through the logout listener
        // registered in doInit, not through this call.
        sdk.userLogout();
    }

    /**
     * 支付
     */
    public void userPay(Activity activity, HashMap<String, String> params) {
        // Copies each pay field from the game's map by its MsdkConstant key, so "pay_money" →
        // "600" becomes money "600"; a key the game leaves out gives a null field.
        PayInfo payInfo = new PayInfo();
        payInfo.money = params.get(MsdkConstant.PAY_MONEY);
        payInfo.orderNo = params.get(MsdkConstant.PAY_ORDER_NO);
        payInfo.orderName = params.get(MsdkConstant.PAY_ORDER_NAME);
        payInfo.orderExtra = params.get(MsdkConstant.PAY_ORDER_EXTRA);
        payInfo.roleId = params.get(MsdkConstant.PAY_ROLE_ID);
        payInfo.roleName = params.get(MsdkConstant.PAY_ROLE_NAME);
        payInfo.roleLevel = params.get(MsdkConstant.PAY_ROLE_LEVEL);
        payInfo.serverId = params.get(MsdkConstant.PAY_SERVER_ID);
        payInfo.serverName = params.get(MsdkConstant.PAY_SERVER_NAME);
        sdk.userPay(activity, payInfo, new SdkResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onPaySuccess(bundle);
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onPayFail(errorMsg);
            }
        });
    }

    /**
     * 退出游戏
     */
    public void doExitGame(Activity activity) {
        // A failed exit reaches the game as onExitGameFail with no message; the SdkInterface's
        // error text is not passed on.
        sdk.userExit(activity, new SdkResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onExitGameSuccess();
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onExitGameFail();
            }
        });
    }

    /* 角色上报 */
    public void serverSelect(HashMap<String, String> params) {
        submitRoleInfo("serverSelect", params);
    }

    public void roleEnterGame(HashMap<String, String> params) {
        submitRoleInfo("roleEnterGame", params);
    }

    public void roleLevelUp(HashMap<String, String> params) {
        submitRoleInfo("roleLevelUp", params);
    }

    public void roleCreate(HashMap<String, String> params) {
        submitRoleInfo("roleCreate", params);
    }

    public void roleChangeName(HashMap<String, String> params) {
        submitRoleInfo("roleChangeName", params);
    }

    /**
     * Writes the event name into the caller's own map under "event" before passing it on, so
     * roleEnterGame leaves event=roleEnterGame in that map and replaces any earlier value.
     */
    private void submitRoleInfo(String event, HashMap<String, String> params) {
        params.put(MsdkConstant.SUBMIT_EVENT, event);
        sdk.submitRoleInfo(params);
    }

    /* 激励广告 */
    public void loadRewardAd(Activity activity, JSONObject config, AdCallback adCallback) {
        // Ad calls bypass both the SdkInterface and the CommonSdkCallback; their results go only
        // to the given AdCallback.
        RewardVideoManager.loadRewardVideo(activity, config, adCallback);
    }

    public void showRewardAd(Activity activity, JSONObject config, AdCallback adCallback) {
        RewardVideoManager.showRewardVideo(activity, config, adCallback);
    }

    /* 生命周期 */
    public void onResume() {
        // Of the lifecycle calls, only resume, pause and stop reach the SdkInterface.
        sdk.onResume();
    }

    public void onPause() {
        sdk.onPause();
    }

    public void onStop() {
        sdk.onStop();
    }

    /* Nothing in the SDK reacts to the calls below. */
    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
