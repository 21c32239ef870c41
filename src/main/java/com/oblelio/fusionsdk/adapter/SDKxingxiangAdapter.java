/*
 * Bridges the fusion adapter base class to the CommonSdk singleton. Each adapter hook (init,
 * login, pay, exit, role reports and the Activity lifecycle) is forwarded to CommonSdk. Results
 * come back through the one CommonSdkCallback handed over in initSDK, which turns them into the
 * base class's afterInitSDK, afterLoginSDK, afterLogoutSDK and afterExitSDK notifications. Extra
 * features arrive as named calls through callFunction with JSON arguments. The reward-ad calls
 * fill in defaults and report progress to the game through FunsionSdkUtils.callGameFunction, using
 * the caller's func_name.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.sdk.m.CommonSdk;
import com.common.sdk.m.CommonSdkCallback;
import com.common.sdk.m.model.constant.MsdkConstant;
import com.common.sdk.open.interfaces.AdCallback;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w1.FunsionSdkUtils;

public class SDKxingxiangAdapter extends BaseAdapter {

    /**
     * Guards initSDK against overlapping doInit calls. It is set before doInit and cleared in both
     * the success and failure callbacks, so a second call while one is pending returns early, and
     * a failed init can still be retried.
     */
    private boolean isIniting = false;
    /*===============实现接口===============*/

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {

    }

    /**
     * 是否支持退出弹框
     */
    @Override
    public boolean isShowExitDialog() {
        // Reports that an exit dialog is supported; exit forwards to doExitGame, and afterExitSDK
        // follows from onExitGameSuccess.
        return true;
    }

    /**
     * 是否使用敏感权限过滤
     * */
    @Override
    public boolean isCheckPrivacy()
    {
        // Reports false, so sensitive-permission filtering is off for this channel.
        return false;
    }


    /*===============调用CommonSdk原生接口===============*/
    /**
     * 新建Activity时执行
     */
    @Override
    public void onCreate(Activity activity) {
        // Base-class setup runs first; CommonSdk then receives the Activity with a null second
        // argument.
        super.onCreate(activity);
        /* 调用CommonSdk原生接口 */
        CommonSdk.getInstance().onCreate(activity, null);
    }

    /**
     * 初始化
     */
    @Override
    public void initSDK(Activity activity) {
        // These getters run on every call, before the isIniting check.
        CommonSdk.getInstance().getGid(activity);
        CommonSdk.getInstance().getPid(activity);
        CommonSdk.getInstance().getMid(activity);
        CommonSdk.getInstance().getSdkVer(activity);

        // A call made while doInit is still pending stops here, so only one callback object is
        // registered per pending init.
        if (isIniting) {
            return;
        }
        isIniting = true;

        /* 调用CommonSdk原生接口 */
        CommonSdk.getInstance().doInit(activity, getSdkParam("game_key"), new CommonSdkCallback() {
            @Override
            public void onInitSuccess() {
                // afterInitSDK runs before the flag is cleared, so an initSDK call made from
                // inside it would still be ignored.
                afterInitSDK();
                isIniting = false;
            }

            @Override
            public void onInitFail(String message) {
                // Failure is reported with code -1 and the SDK's message; the flag is cleared
                // afterwards so that a retry is possible.
                afterInitSDKFailed(-1, message);
                isIniting = false;
            }

            @Override
            public void onLoginSuccess(Bundle bundle) {
                // The token is passed to the base class twice: as the account token and under
                // access_token in the params map. For example, token abc gives params
                // {access_token=abc}.
                String token = bundle.getString("token");

                Map<String, String> params = new HashMap<>();
                params.put("access_token", token);
                afterLoginSDK(new ApiLoginAccount(token, params));
            }

            @Override
            public void onLoginFail(String message) {
                // A cancel message is swallowed, so the game gets no failure event when the user
                // closes login; every other message is reported with code -1.
                if (!MsdkConstant.CALLBACK_LOGIN_CANCEL.equals(message)) {
                    afterLoginSDKFailed(-1, message);
                }
            }

            @Override
            public void onUserSwitchSuccess(Bundle bundle) {
                // A successful account switch is reported only as afterLogoutSDK; the token read
                // here is not passed on.
                bundle.getString("token");
                afterLogoutSDK();
            }

            @Override
            public void onUserSwitchFail(String message) {
                if (!MsdkConstant.CALLBACK_SWITCH_CANCEL.equals(message)) {

                }
            }

            @Override
            public void onPayFail(String message) {
                // Pay failures are only logged, split into cancel, known failure and any other
                // message; nothing reaches the base class from this callback.
                if (MsdkConstant.CALLBACK_PAY_CANCEL.equals(message)) {// 支付取消
                    JyLog.i("支付取消");
                } else if (MsdkConstant.CALLBACK_PAY_FAIL.equals(message)) {// 支付失败
                    JyLog.i("支付失败");
                } else {
                    JyLog.i("支付失败:" + message);
                }
            }

            @Override
            public void onExitGameFail() {

            }

            @Override
            public void onExitGameSuccess() {
                afterExitSDK();
            }

            @Override
            public void onLogoutFail(String msg) {

            }

            @Override
            public void onLogoutSuccess() {
                // A logout started by the SDK ends in afterLogoutSDK, the same as a successful
                // switch.
                afterLogoutSDK();
            }

            @Override
            public void onPaySuccess(Bundle bundle) {

            }
        });
    }

    /**
     * 登陆
     */
    @Override
    public void login(Activity activity, String strParam) {
        /* 调用CommonSdk原生接口 */
        CommonSdk.getInstance().userLogin(activity);
    }

    /**
     * 支付
     */
    @Override
    public void pay(Activity activity, FsOrderInfo fsOrderInfo,GameRoleInfo gameRoleInfo, JSONObject tpParam) {
        // fsOrderInfo and gameRoleInfo must be non-null, because their getters are called
        // directly.
        JyLog.i("----------serverName = " + gameRoleInfo.getServerName());

        HashMap<String, String> param = new HashMap<String, String>();
        // Non-string values are converted by appending "", so the text sent is Java's default
        // string form of the getter's type.
        param.put(MsdkConstant.PAY_MONEY, fsOrderInfo.getPayMoney()+"");// 支付金额
        param.put(MsdkConstant.PAY_ORDER_NO, fsOrderInfo.getFsBillNo());// 订单号,游戏内部
        param.put(MsdkConstant.PAY_ORDER_NAME, fsOrderInfo.getGoodsName());// 商品名
        // The fusion bill number is sent as both the order number and the order extra info.
        param.put(MsdkConstant.PAY_ORDER_EXTRA, fsOrderInfo.getFsBillNo());// 订单扩展信息
        param.put(MsdkConstant.PAY_ROLE_ID, gameRoleInfo.getRoleID());// 角色Id
        param.put(MsdkConstant.PAY_ROLE_NAME, gameRoleInfo.getRoleName());// 角色名
        param.put(MsdkConstant.PAY_ROLE_LEVEL, gameRoleInfo.getRoleLevel()+"");// 角色等级
        param.put(MsdkConstant.PAY_SERVER_ID, gameRoleInfo.getServerID()+"");// 服务器Id
        param.put(MsdkConstant.PAY_SERVER_NAME, gameRoleInfo.getServerName());// 服务器名

        /* 调用CommonSdk原生接口 */
        CommonSdk.getInstance().userPay(activity, param);
    }

    /**
     * 退出
     */
    @Override
    public void exit(Activity activity) {
        /* 调用CommonSdk原生接口 */
        CommonSdk.getInstance().doExitGame(activity);
    }

    /**
     * 提交角色
     */
    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        // Builds one role map for every report type. Old name and profession are fixed to 无, and
        // extra is an empty string.
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put(MsdkConstant.SUBMIT_SERVER_ID, gameRoleInfo.getServerID() + "");
        pairs.put(MsdkConstant.SUBMIT_SERVER_NAME, gameRoleInfo.getServerName());
        pairs.put(MsdkConstant.SUBMIT_ROLE_ID, gameRoleInfo.getRoleID());
        pairs.put(MsdkConstant.SUBMIT_ROLE_LEVEL, gameRoleInfo.getRoleLevel() + "");
        pairs.put(MsdkConstant.SUBMIT_ROLE_NAME, gameRoleInfo.getRoleName());
        pairs.put(MsdkConstant.SUBMIT_ROLE_NAME_OLD, "无");
        pairs.put(MsdkConstant.SUBMIT_TIME_CREATE, gameRoleInfo.getCreateRoleTime() + "");
        pairs.put(MsdkConstant.SUBMIT_TIME_LEVELUP, gameRoleInfo.getLevelupTime() + "");
        pairs.put(MsdkConstant.SUBMIT_ROLE_GENDER, gameRoleInfo.getRoleGender());
        pairs.put(MsdkConstant.SUBMIT_ROLE_VIP, gameRoleInfo.getVipLevel() + "");
        pairs.put(MsdkConstant.SUBMIT_ROLE_BALANCE, gameRoleInfo.getCoinNum());
        pairs.put(MsdkConstant.SUBMIT_ROLE_FIGHTVALUE, gameRoleInfo.getRolePower());
        pairs.put(MsdkConstant.SUBMIT_ROLE_PROFESSION, "无");
        pairs.put(MsdkConstant.SUBMIT_ROLE_PARTYNAME, gameRoleInfo.getFamilyName());
        pairs.put(MsdkConstant.SUBMIT_EXTRA, "");

        /* 调用CommonSdk原生接口 */
        switch (gameRoleInfo.getDataType()) {
            case 3: // 进入游戏
                CommonSdk.getInstance().serverSelect(pairs);
                CommonSdk.getInstance().roleEnterGame(pairs);
                break;
            case 2: // 角色升级
                CommonSdk.getInstance().roleLevelUp(pairs);
                break;
            case 1: // 创建角色
                CommonSdk.getInstance().roleCreate(pairs);
                break;
            case 6: // 角色改名
                CommonSdk.getInstance().roleChangeName(pairs);
                break;
            default:
                break;
        }
    }

    /**
     * sdk特殊功能键值提交
     */
    @Override
    public String callFunction(Activity activity, String strFunc, String strArgs) {
        // Dispatches by exact function name. Unknown names do nothing, and the method returns an
        // empty string in every case that does not throw.
        JyLog.i("---------SDKxingxiangAdapter callFUnction, funcName = " + strFunc + ", strJsonArgs = " + strArgs);
        try {
            // strArgs must be valid JSON even for deleteRole, which ignores it. A parse error is
            // rethrown unchecked, so it reaches the caller as a RuntimeException.
            JSONObject args = new JSONObject(strArgs);

            // strFunc must be non-null, because equals is called on it.
            if (strFunc.equals("deleteRole")) {
                deleteRole();
            } else if (strFunc.equals("loadRewardAd")) {
                loadRewardAd(args);
            } else if (strFunc.equals("showRewardAd")) {
                showRewardAd(args);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return "";

    }

    /**
     * 获取激励广告位配置
     * */
    private JSONObject getRewardAdArgs(JSONObject args){
        // Reads the four ad fields from the caller's JSON and replaces absent or empty values with
        // defaults. For example, {"ARGS_REWARD_AMT":""} gives amount 1 and goods 钻石.
        JSONObject config = new JSONObject();
        // Input keys are these literal strings, while the output object is keyed by the AdCallback
        // constants.
        String scenes = args.optString("ARGS_SCENES");
        String goods = args.optString("ARGS_REWARD_GOODS");
        String amount = args.optString("ARGS_REWARD_AMT");
        String extra = args.optString("ARGS_REWARD_EXTRA");
        if (TextUtils.isEmpty(scenes))
            scenes = "kkuujl";
        if (TextUtils.isEmpty(goods))
            goods = "钻石";
        if (TextUtils.isEmpty(amount))
            amount = "1";
        if (TextUtils.isEmpty(extra))
            extra = "";
        try {
            // putOpt skips null values, but every value here is non-null after the defaults above.
            config.putOpt(AdCallback.ARGS_SCENES,scenes);
            config.putOpt(AdCallback.ARGS_REWARD_GOODS,goods);
            config.putOpt(AdCallback.ARGS_REWARD_AMT,amount);
            config.putOpt(AdCallback.ARGS_REWARD_EXTRA,extra);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return config;
    }

    /**
     * 激励广告：直接播放
     * */
    private void showRewardAd(JSONObject args){
        try {
            final JSONObject config = getRewardAdArgs(args);
            JyLog.i("SDKxingxiangAdapter showRewardAd config = " + config.toString());
            // Plays the ad on the adapter's stored _appActivity. Each ad event is reported back to
            // the game function named by func_name in the same args object.
            CommonSdk.getInstance().showRewardAd(_appActivity, config, new AdCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    try {
                        String status = "";
                        // Unlisted codes leave the status empty but still call the game. For
                        // example, code 3 sends show_reward_ad_status "", while code 37 sends
                        // close.
                        int code = jsonObject.optInt(ARGS_CODE);
                        if (code == 1) {
                            status = "loaded";
                        }else if(code == 4){
                            status = "show";
                        }else if(code == 6){
                            status = "complete";
                        }else if(code == 35){
                            status = "skipped";
                        }else if(code == 7){
                            status = "verify";
                        }else if(code == 37){
                            status = "close";
                        }else if(code == 2){
                            status = "error";
                        }

                        // args is mutated and reused, so each event overwrites
                        // show_reward_ad_status on the same object. A missing func_name throws
                        // inside the callback, and the outer try does not catch it because that
                        // try only covers the setup call.
                        args.put("show_reward_ad_status", status);
                        FunsionSdkUtils.callGameFunction(args.getString("func_name"), args);
                        JyLog.i("SDKxingxiangAdapter showRewardAd status = " + status);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }catch (Exception e){
            // Only errors raised while building the config or starting the ad are caught and
            // printed here.
            e.printStackTrace();
        }
    }

    /**
     * 激励广告：预加载
     * */
    private void loadRewardAd(JSONObject args){
        try {
            final JSONObject config = getRewardAdArgs(args);
            JyLog.i("SDKxingxiangAdapter loadRewardAd config = " + config.toString());
            CommonSdk.getInstance().loadRewardAd(_appActivity, config, new AdCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    try {
                        // Only codes 1 and 2 reach the game, as is_load_reward_ad_succ true or
                        // false; any other code is logged nowhere and ignored.
                        int code = jsonObject.optInt(ARGS_CODE);
                        String msg = jsonObject.optString(ARGS_MSG);
                        if (code == 1) {
                            args.put("is_load_reward_ad_succ", true);
                            // As in showRewardAd, the result is written into the caller's args,
                            // and the game function is looked up by func_name, which must be
                            // present.
                            FunsionSdkUtils.callGameFunction(args.getString("func_name"), args);
                            JyLog.i("SDKxingxiangAdapter loadRewardAd succ msg = " + msg);
                        }else if(code == 2) {
                            args.put("is_load_reward_ad_succ",false);
                            FunsionSdkUtils.callGameFunction(args.getString("func_name"), args);
                            JyLog.i("SDKxingxiangAdapter loadRewardAd error msg = " + msg);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /*===============调用CommonSdk原生接口===============*/
    @Override
    public void onDestroy(Activity activity) {
        // Each lifecycle hook runs the base adapter first and then forwards to CommonSdk; none of
        // the forwarded CommonSdk calls below take the Activity.
        super.onDestroy(activity);
        CommonSdk.getInstance().onDestroy();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        CommonSdk.getInstance().onRestart();
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        CommonSdk.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        CommonSdk.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        CommonSdk.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        CommonSdk.getInstance().onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CommonSdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // The Activity argument is dropped; only the request code, result code and data go to
        // CommonSdk.
        CommonSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonSdk.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonSdk.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CommonSdk.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 删除角色
     */
    private void deleteRole() {
        //调用登出接口
        final Activity activity = _appActivity;
        // Role deletion is handled as a logout. The current _appActivity is captured once,
        // CommonSdk.userLogout runs immediately, and afterLogoutSDK is raised by this method
        // itself after a fixed one-second wait, not from onLogoutSuccess.
        CommonSdk.getInstance().userLogout(activity);
        //延时后在主线程回调登出成功
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 登出成功调用此方法
                            afterLogoutSDK();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
