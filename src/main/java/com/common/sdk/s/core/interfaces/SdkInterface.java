/*
 * Declares the contract that a platform SDK wrapper fulfils. init takes an SDK id and a
 * ResultCallback. Login, switch, exit and pay each report through a SdkResultCallback. Role data
 * is passed in as a string map. The switch and logout listeners are registered separately from the
 * calls that trigger those events, and the lifecycle hooks let the host forward activity state.
 */
package com.common.sdk.s.core.interfaces;

import android.content.Context;

import com.common.sdk.framework.interfaces.ResultCallback;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.framework.pay.PayInfo;

import java.util.HashMap;

public interface SdkInterface {

    /**
     * 初始化
     */
    void init(Context context, String sdkId, ResultCallback resultCallback);

    /**
     * 用户登陆
     */
    void userLogin(Context context, SdkResultCallback sdkResultCallback);

    /**
     * 用户登出
     */
    void userLogout();

    /**
     * 用户切换
     */
    void userSwitch(Context context, SdkResultCallback sdkResultCallback);

    /**
     * 用户退出
     */
    void userExit(Context context, SdkResultCallback sdkResultCallback);

    /**
     * 用户支付
     */
    void userPay(Context context, PayInfo payInfo, SdkResultCallback sdkResultCallback);

    /**
     * 提交角色信息
     */
    void submitRoleInfo(HashMap<String, String> params);

    /**
     * 用户切换注册回调
     */
    void setUserSwitchCallback(SdkResultCallback userSwitchCallback);

    /**
     * 用户退出登陆回调
     */
    void setUserLogoutCallback(SdkResultCallback userLogoutCallBack);

    /**
     * These hooks take no arguments, so any Context an implementation needs here has to come from
     * an earlier call.
     */
    void onResume();

    void onPause();

    void onStop();
}
