/*
 * Turns raw login responses from the server into stored session state and SDK callbacks.
 * processLoginResult parses the outer JSON, decrypts an embedded payload with DataCipher, picks a
 * display name, and writes id, name, password and token into UserPrefs. It also sets the three
 * LoginState flags, with at most one of them true. It then calls dispatchLoginResult, which reads
 * those stores back to report the login, may launch an Activity, fills a result Bundle and shows a
 * welcome dialog, so every write must come before dispatch. The other public methods are small
 * parsers that map one response onto an HttpCallBack, SdkResultCallback or ResultCallback2.
 */
package com.common.sdk.m.confuse.response;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.sdk.framework.http.HttpCallBack;
import com.common.sdk.framework.interfaces.ResultCallback;
import com.common.sdk.framework.interfaces.ResultCallback2;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.framework.utils.JsonUtil;
import com.common.sdk.m.confuse.binder.ActivityBinder;
import com.common.sdk.m.confuse.cipher.DataCipher;
import com.common.sdk.m.confuse.extra.ExtraInfoStore;
import com.common.sdk.m.confuse.prefs.KeyValueStore;
import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.m.confuse.report.LoginInfo;
import com.common.sdk.m.confuse.report.LoginReporter;
import com.common.sdk.m.confuse.state.LoginState;
import com.common.sdk.m.confuse.tools.ActivityLauncher;
import com.common.sdk.m.confuse.tools.Logger;
import com.common.sdk.m.http.MReqPublic;
import com.common.sdk.m.utils.MCommonUtil;
import com.common.sdk.m.utils.MViewUtil;
import com.common.sdk.open.utils.StringDecoder;
import com.common.sdk.s.app.login.LoginDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应处理器，负责解析服务器响应并处理登录结果
 */
public class LoginResponseHandler {
    /**
     * Serves as the storage handle for every prefs call, and dispatchLoginResult casts it to
     * Activity, so it must be an Activity whenever a login result is dispatched.
     */
    public Context context;

    static {
        StringDecoder.decode("");
    }

    public LoginResponseHandler(Context context) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.context = context;
    }

    /**
     * 处理登录结果（输入标识使用默认值）
     */
    public void login(String postData, String inputPwd, Boolean isPhoneLogin, boolean isToken, SdkResultCallback sdkResultCallback) {
        // Passes a fixed decoded value as the input identifier, so the name-matching rule in
        // processLoginResult compares against that value rather than anything the user typed.
        processLoginResult(postData, StringDecoder.decode(""), inputPwd, isPhoneLogin, isToken, sdkResultCallback);
    }

    /**
     * 基础响应处理方法
     */
    public void handleResponse(String result, HttpCallBack callBack) {
        // Code 200 forwards the untouched response string. Any other code forwards that code with
        // the response's message field. A parse error, or a missing code or message field, ends in
        // onFail with 100100 instead.
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt(StringDecoder.decode(""));

            if (200 == code) {
                callBack.onSuccess(result);
            } else {
                callBack.onFail(code, obj.getString(StringDecoder.decode("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(100100, StringDecoder.decode(""));
        }
    }

    /**
     * 处理登录结果，根据不同消息业务类型分别处理
     */
    public void processLoginResult(String result, String inputId, String inputPwd, Boolean isPhoneLogin,
                                   boolean isToken, SdkResultCallback sdkResultCallback) {
        // Starts as the caller's identifier and is replaced by the decrypted name only when the
        // check below decides so.
        String vname = inputId;
        try {
            // 解析JSON结构
            JSONObject joBase = new JSONObject(result);
            JSONObject joData = JsonUtil.getJSONObject(joBase,StringDecoder.decode(""));

            // 解密加密的JSON数据
            String encryptedResult = JsonUtil.getString(joData,  StringDecoder.decode(""));
            // The data object carries an encrypted string whose decrypted text is itself JSON. If
            // decryption or parsing fails, the outer catch reports the failure to the server.
            String decryptedResult = DataCipher.decrypt(context,encryptedResult);
            Logger.debug(StringDecoder.decode(""));

            JSONObject joEncrypted = new JSONObject(decryptedResult);

            // 提取用户信息
            String uid = JsonUtil.getString(joEncrypted,StringDecoder.decode(""));
            // Takes the first name field and falls back to a second field when the first is
            // absent.
            String vnameFromEncrypted = joEncrypted.optString(StringDecoder.decode(""),
                    joEncrypted.optString(StringDecoder.decode("")));

            // 输入标识与解密数据不匹配时，改用解密数据中的昵称
            try {
                // Keeps inputId only when it and uid are both non-empty and differ, the nested
                // object exists, and inputId equals that object's field. Example: inputId "alice",
                // uid "1001", nested field "alice" keeps "alice"; a nested field of "bob" switches
                // to the decrypted name.
                if (TextUtils.isEmpty(inputId) || TextUtils.isEmpty(uid) || inputId.equals(uid)
                        || !joEncrypted.has(StringDecoder.decode(""))
                        || !inputId.equals(JsonUtil.getString(JsonUtil.getJSONObject(joEncrypted,StringDecoder.decode("")), StringDecoder.decode("")))) {
                    vname = vnameFromEncrypted;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the nested object also falls back to the decrypted
                // name.
                vname = vnameFromEncrypted;
            }

            // 存储用户基本信息
            UserPrefs.setUserId(context, joData.optString(StringDecoder.decode("")));
            // The stored user name is the uid from the decrypted payload, while the user id came
            // from the outer data object.
            UserPrefs.setUserName(context,uid);
            // Token logins leave the previously stored display name in place.
            if (!isToken) {
                UserPrefs.setUserVname(context, vname);
            }

            MCommonUtil.checkLogStatus(context);

            // 尝试记录注册信息
            try {
                // The register flag is optional. Errors here are swallowed so that recording a
                // registration can never abort the login.
                if (joData.optBoolean(StringDecoder.decode(""))) {
                    MCommonUtil.recordRegister(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 存储密码信息
            if (!TextUtils.isEmpty(inputPwd)) {
                UserPrefs.setUserPassword(context,inputPwd);
            } else if (!TextUtils.isEmpty(JsonUtil.getString(joEncrypted,StringDecoder.decode("")))) {
                UserPrefs.setUserPassword(context,JsonUtil.getString(joEncrypted,StringDecoder.decode("")));
            }

            // 根据认证类型处理不同登录逻辑
            if (StringDecoder.decode("").equals(joData.optString(StringDecoder.decode("")))) {
                LoginState.setPhoneLogin(context,false);
                LoginState.setVerifyLogin(context,false);
                LoginState.setRestrictedLogin(context,true);
                UserPrefs.setUserPassword(context,StringDecoder.decode(""));

                try {
                    if (joData.has(StringDecoder.decode(""))) {
                        JSONObject joEx = joData.optJSONObject(StringDecoder.decode(""));
                        // Defaults to true, so only an explicit false in the extra object blocks
                        // play.
                        boolean canPlay = joEx.optBoolean(StringDecoder.decode(""),true);
                        String tips = joEx.optString(StringDecoder.decode(""));

                        // The failure callback fires only from the tip's onSuccess. Because the
                        // tip's onFail is empty, the caller then receives no callback at all.
                        if (!canPlay) {
                            // 提示后以失败结束登录
                            MViewUtil.showTips(context, tips, new ResultCallback() {
                                @Override
                                public void onSuccess() {
                                    sdkResultCallback.onFail(StringDecoder.decode(""));
                                }

                                @Override
                                public void onFail(String errorMsg) {

                                }
                            });
                            // Returns before the token is stored and before dispatch, but the id,
                            // name, display name and password written above stay stored.
                            return;
                        } else {
                            // 保存额外信息
                            ExtraInfoStore.save(context,joEx);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else  if (StringDecoder.decode("").equals(joData.optString(StringDecoder.decode("")))) {
                LoginState.setPhoneLogin(context,false);
                LoginState.setVerifyLogin(context,true);
                LoginState.setRestrictedLogin(context,false);

                JsonUtil.getString(joEncrypted,StringDecoder.decode(""));

                String sid = JsonUtil.getString(joData,StringDecoder.decode(""));
                String vcid = JsonUtil.getString(joData,StringDecoder.decode(""));
                JsonUtil.getString(joData, StringDecoder.decode(""));

                if (!TextUtils.isEmpty(sid)) {
                    KeyValueStore.setStringData(context,StringDecoder.decode(""),sid);
                }
                if (!TextUtils.isEmpty(vcid)) {
                    KeyValueStore.setStringData(context,StringDecoder.decode(""),vcid);
                }

                UserPrefs.setUserPassword(context,StringDecoder.decode(""));
            } else {
                // isPhoneLogin is a Boolean that is unboxed here, so null throws; the outer catch
                // then calls onFail and reports the error.
                if (isPhoneLogin) {
                    // 手机号登录
                    LoginState.setPhoneLogin(context,true);
                    LoginState.setVerifyLogin(context,false);
                    LoginState.setRestrictedLogin(context, false);
                    // 获取手机号
                    String phoneNumber = JsonUtil.getString(JsonUtil.getJSONObject(joEncrypted,StringDecoder.decode("")),StringDecoder.decode(""));

                    // 设置手机号作为用户名和登录显示
                    UserPrefs.setPhoneNumber(context,phoneNumber);
                    // Phone logins show the phone number as the display name, overriding the value
                    // chosen above.
                    UserPrefs.setUserVname(context, phoneNumber);

                    UserPrefs.setUserPassword(context,StringDecoder.decode(""));

                    String token = JsonUtil.getString(joData, StringDecoder.decode(""));
                    // The token is stored under the phone number itself as the key, so each number
                    // keeps its own token.
                    KeyValueStore.setStringData(context, phoneNumber, token);
                } else {
                    // 普通登录
                    LoginState.setPhoneLogin(context,false);
                    LoginState.setVerifyLogin(context,false);
                    LoginState.setRestrictedLogin(context,false);
                }
            }

            // Runs for every branch except the blocked restricted case, which returned earlier.
            UserPrefs.setUserToken(context, JsonUtil.getString(joData,StringDecoder.decode("")));

            // Dispatch comes last because it reads the LoginState flags and UserPrefs values
            // written above.
            dispatchLoginResult(isPhoneLogin, isToken, sdkResultCallback, joData, joBase);
        } catch (Exception e) {
            e.printStackTrace();
            // onFail is called first. The report then carries the raw response, the stored user
            // name and the exception message, and any failure while reporting is swallowed.
            // Exceptions thrown inside dispatchLoginResult also land here, after the prefs have
            // already been written.
            sdkResultCallback.onFail(StringDecoder.decode(""));
            try {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), result);
                bundle.putString(StringDecoder.decode(""), UserPrefs.getUserName(context));
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                bundle.putString(StringDecoder.decode(""), e.getMessage());
                MReqPublic.report2Server(context, StringDecoder.decode(""),bundle);
            } catch (Exception ea) {
                ea.printStackTrace();
            }
        }
    }

    /**
     * 分发登录结果并处理相关回调
     */
    private void dispatchLoginResult(Boolean isPhoneLogin, boolean isToken,
                                     SdkResultCallback sdkResultCallback, JSONObject joData, JSONObject joBase) throws JSONException {
        // optJSONObject yields null when the field is absent, and that value is passed to the
        // binder unchanged.
        JSONObject dataMap = joData.optJSONObject(StringDecoder.decode(""));
        ActivityBinder.getInstance((Activity)context).bind(dataMap);

        // 处理不同登录类型的日志与上报
        if (LoginState.isRestrictedLogin(context)) {
            Logger.info(StringDecoder.decode(""));
        } else if (LoginState.isVerifyLogin(context)) {
            Logger.info(StringDecoder.decode(""));
        } else if (isToken) {
            Logger.info(StringDecoder.decode(""));
        } else if (LoginState.isPhoneLogin(context)) {
            // 手机号登录，上传登录成功事件
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUserName(UserPrefs.getUserName(context));
            loginInfo.setAccount(UserPrefs.getPhoneNumber(context));
            // Phone logins upload a decoded constant as the password, matching the constant
            // processLoginResult stored for them.
            loginInfo.setPassword(StringDecoder.decode(""));

            LoginReporter loginReporter = new LoginReporter(context);
            loginReporter.upload(context,loginInfo);

            Logger.debug(StringDecoder.decode("") + loginInfo.toString());
        } else {
            // 常规登录，上传登录成功事件
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUserName(UserPrefs.getUserName(context));
            loginInfo.setAccount(UserPrefs.getUserVname(context));
            // Regular logins upload the password chosen in processLoginResult, either the typed
            // one or the one from the payload.
            loginInfo.setPassword(UserPrefs.getUserPassword(context));

            LoginReporter loginReporter = new LoginReporter(context);
            loginReporter.upload(context,loginInfo);

            Logger.debug(StringDecoder.decode("") + UserPrefs.getUserName(context) + " " + UserPrefs.getUserVname(context));
        }

        // 按配置启动Activity
        if (joData.has(StringDecoder.decode(""))) {
            JSONObject joStartActivity =  JsonUtil.getJSONObject(joData, StringDecoder.decode(""));
            if(joStartActivity != null){
                // optInt defaults to 0, so only an explicit 1 starts the Activity.
                int needStart = joStartActivity.optInt(StringDecoder.decode(""));
                if (1 == needStart) {
                    String startActivityName = JsonUtil.getString(joStartActivity, StringDecoder.decode(""));
                    String launchMode = JsonUtil.getString(joStartActivity, StringDecoder.decode(""));
                    // Any launch mode other than the decoded constant counts as standard.
                    boolean isStandard = !StringDecoder.decode("").equals(launchMode);
                    ActivityLauncher.launch(context,startActivityName, isStandard, true, null);
                }
            }
        }

        // 回调登录成功结果
        if (null != sdkResultCallback) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), UserPrefs.getUserId(context));
            bundle.putString(StringDecoder.decode(""), UserPrefs.getUserName(context));
            bundle.putString(StringDecoder.decode(""), UserPrefs.getUserVname(context));
            bundle.putString(StringDecoder.decode(""), UserPrefs.getUserToken(context));

            if (joData.has(StringDecoder.decode(""))) {
                // A missing register field is reported as false rather than left out of the
                // Bundle.
                boolean isReg = JsonUtil.getBoolean(joData, StringDecoder.decode(""));
                bundle.putBoolean(StringDecoder.decode(""), isReg);
            } else {
                bundle.putBoolean(StringDecoder.decode(""), false);
            }

            // Uses the server value when present. Otherwise one of two decoded defaults is chosen
            // by isPhoneLogin, which is unboxed again here.
            if (joData.has(StringDecoder.decode(""))) {
                String psid = JsonUtil.getString(joData, StringDecoder.decode(""));
                bundle.putString(StringDecoder.decode(""), psid);
            } else if(isPhoneLogin){
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // 特定认证类型时附加已保存的验证信息
            if (StringDecoder.decode("").equals(bundle.getString(StringDecoder.decode(""),StringDecoder.decode("")))) {
                String userId = UserPrefs.getUserId(context);
                String vcId = KeyValueStore.getStringData(context, userId + StringDecoder.decode(""), StringDecoder.decode(""));
                String telephone = KeyValueStore.getStringData(context, userId + StringDecoder.decode(""), StringDecoder.decode(""));

                bundle.putString(StringDecoder.decode(""), vcId);
                bundle.putString(StringDecoder.decode(""), telephone);
            }

            sdkResultCallback.onSuccess(bundle);

            try {
                // This catch keeps a dialog failure from reaching processLoginResult's catch,
                // which would otherwise call onFail after onSuccess has already run.
                showWelcomeDialog(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showWelcomeDialog(Context context) {
        LoginDialog loginDialog = new LoginDialog(context);
        loginDialog.show();

        // The name is set after show(), taken from the stored display name.
        loginDialog.setUserName(UserPrefs.getUserVname(context));
    }

    /**
     * 处理包含用户数据的响应，从响应中提取用户ID信息
     */
    public void handleUserData(String result, final SdkResultCallback sdkResultCallback) {
        // Takes a single field from a nested user object. If that field is missing, getString
        // throws and the catch reports failure.
        StringDecoder.decode("");
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject userData =  JsonUtil.getJSONObject(jsonObject, StringDecoder.decode(""));

            if (null != sdkResultCallback) {
                Bundle bundle = new Bundle();
                String userId = userData.getString(StringDecoder.decode(""));
                bundle.putString(StringDecoder.decode(""), userId);
                sdkResultCallback.onSuccess(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sdkResultCallback.onFail(StringDecoder.decode(""));
        }
    }

    /**
     * 处理简单响应，交给LoginApi处理后回调成功
     */
    public void handleSimpleResponse(String result, final HttpCallBack callBack) {
        // Hands the parsed object to LoginApi.handle and then reports a decoded constant instead
        // of the response. Any exception, including one from handle, ends in onFail with 100101.
        try {
            JSONObject object = new JSONObject(result);
            LoginApi.handle(object);
            callBack.onSuccess(StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(100101,StringDecoder.decode(""));
        }
    }

    /**
     * An empty or missing token ends in onFail. Only JSONException is caught here, so other
     * runtime exceptions propagate to the caller.
     */
    public void handleTokenResponse(String result, final ResultCallback2 callBack) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject userData = JsonUtil.getJSONObject(jsonObject, StringDecoder.decode(""));
            String loginToken = JsonUtil.getString(userData, StringDecoder.decode(""));
            if (TextUtils.isEmpty(loginToken)) {
                callBack.onFail(StringDecoder.decode(""));
            } else {
                if (null != callBack) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), loginToken);
                    callBack.onSuccess(bundle);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFail(StringDecoder.decode(""));
        }
    }
}
