package com.common.sdk.s.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.sdk.framework.http.HttpCallBack;
import com.common.sdk.framework.interfaces.ResultCallback;
import com.common.sdk.framework.interfaces.SdkResultCallback;
import com.common.sdk.framework.pay.PayInfo;
import com.common.sdk.m.confuse.prefs.UserPrefs;
import com.common.sdk.m.confuse.response.LoginResponseHandler;
import com.common.sdk.m.http.MReqPublic;
import com.common.sdk.m.model.constant.MsdkConstant;
import com.common.sdk.s.core.interfaces.SdkInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own account, pay and report flows against its server.
 */
public class CommonSdkImpl implements SdkInterface {

    private Context context;
    private String sdkId;
    private SdkResultCallback userSwitchCallback;
    private SdkResultCallback userLogoutCallback;

    @Override
    public void init(Context context, String sdkId, ResultCallback resultCallback) {
        this.context = context;
        this.sdkId = sdkId;
        if (TextUtils.isEmpty(sdkId)) {
            resultCallback.onFail("init failed: the game key is empty");
        } else {
            resultCallback.onSuccess();
        }
    }

    @Override
    public void userLogin(final Context context, final SdkResultCallback sdkResultCallback) {
        final String password = UserPrefs.getUserPassword(context);
        Bundle params = new Bundle();
        params.putString("name", UserPrefs.getUserName(context));
        params.putString("password", password);
        params.putString("sdk_id", sdkId);
        MReqPublic.post(context, "login", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                new LoginResponseHandler(context).login(result, password, false, false, sdkResultCallback);
            }

            @Override
            public void onFail(int code, String msg) {
                sdkResultCallback.onFail(msg);
            }
        });
    }

    @Override
    public void userLogout() {
        UserPrefs.setUserToken(context, "");
        if (userLogoutCallback != null) {
            userLogoutCallback.onSuccess(new Bundle());
        }
    }

    @Override
    public void userSwitch(Context context, SdkResultCallback sdkResultCallback) {
        UserPrefs.setUserToken(context, "");
        userLogin(context, sdkResultCallback);
    }

    @Override
    public void userExit(Context context, final SdkResultCallback sdkResultCallback) {
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sdkResultCallback.onSuccess(new Bundle());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sdkResultCallback.onFail("exit cancelled");
                    }
                })
                .show();
    }

    @Override
    public void userPay(final Context context, PayInfo payInfo, final SdkResultCallback sdkResultCallback) {
        Bundle params = new Bundle();
        params.putString(MsdkConstant.PAY_MONEY, payInfo.money);
        params.putString(MsdkConstant.PAY_ORDER_NO, payInfo.orderNo);
        params.putString(MsdkConstant.PAY_ORDER_NAME, payInfo.orderName);
        params.putString(MsdkConstant.PAY_ORDER_EXTRA, payInfo.orderExtra);
        params.putString(MsdkConstant.PAY_ROLE_ID, payInfo.roleId);
        params.putString(MsdkConstant.PAY_ROLE_NAME, payInfo.roleName);
        params.putString(MsdkConstant.PAY_ROLE_LEVEL, payInfo.roleLevel);
        params.putString(MsdkConstant.PAY_SERVER_ID, payInfo.serverId);
        params.putString(MsdkConstant.PAY_SERVER_NAME, payInfo.serverName);
        params.putString("sdk_id", sdkId);
        final HttpCallBack payResult = new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                sdkResultCallback.onSuccess(new Bundle());
            }

            @Override
            public void onFail(int code, String msg) {
                sdkResultCallback.onFail(MsdkConstant.CALLBACK_PAY_FAIL);
            }
        };
        MReqPublic.post(context, "pay", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                new LoginResponseHandler(context).handleResponse(result, payResult);
            }

            @Override
            public void onFail(int code, String msg) {
                payResult.onFail(code, msg);
            }
        });
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        MReqPublic.report2Server(context, "role", bundle);
    }

    @Override
    public void setUserSwitchCallback(SdkResultCallback userSwitchCallback) {
        this.userSwitchCallback = userSwitchCallback;
    }

    @Override
    public void setUserLogoutCallback(SdkResultCallback userLogoutCallBack) {
        this.userLogoutCallback = userLogoutCallBack;
    }

    /* Nothing in this SDK reacts to these. */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
