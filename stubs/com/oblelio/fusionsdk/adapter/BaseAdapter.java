package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the fusion host's adapter base: the calls a channel adapter answers, the params the
 * game set, and the after* results, each of which the host would pass to the game and this logs.
 */
public abstract class BaseAdapter {

    protected Activity _appActivity;
    private Map<String, String> sdkParams = new HashMap<>();

    public void setSdkParams(Map<String, String> params) {
        sdkParams = params;
    }

    protected String getSdkParam(String key) {
        return sdkParams.get(key);
    }

    public abstract void logout(Activity activity);

    public abstract void showFloatView(Activity activity, boolean isShow);

    public abstract boolean isShowExitDialog();

    public abstract boolean isCheckPrivacy();

    public abstract void initSDK(Activity activity);

    public abstract void login(Activity activity, String strParam);

    public abstract void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject tpParam);

    public abstract void exit(Activity activity);

    public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    public abstract String callFunction(Activity activity, String strFunc, String strArgs);

    protected void afterInitSDK() {
        JyLog.i("afterInitSDK");
    }

    protected void afterInitSDKFailed(int code, String msg) {
        JyLog.i("afterInitSDKFailed " + code + " " + msg);
    }

    protected void afterLoginSDK(ApiLoginAccount account) {
        JyLog.i("afterLoginSDK " + account);
    }

    protected void afterLoginSDKFailed(int code, String msg) {
        JyLog.i("afterLoginSDKFailed " + code + " " + msg);
    }

    protected void afterLogoutSDK() {
        JyLog.i("afterLogoutSDK");
    }

    protected void afterExitSDK() {
        JyLog.i("afterExitSDK");
    }

    public void onCreate(Activity activity) {
        _appActivity = activity;
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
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
