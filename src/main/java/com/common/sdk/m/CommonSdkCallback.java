/*
 * Each SDK operation reports through a success and fail pair; login, switch and pay successes
 * carry a Bundle, and exit failure carries no message.
 */
package com.common.sdk.m;

import android.os.Bundle;

/**
 * The SDK's results, as the game hears them.
 */
public interface CommonSdkCallback {

    void onInitSuccess();

    void onInitFail(String message);

    void onLoginSuccess(Bundle bundle);

    void onLoginFail(String message);

    void onUserSwitchSuccess(Bundle bundle);

    void onUserSwitchFail(String message);

    void onLogoutSuccess();

    void onLogoutFail(String msg);

    void onPaySuccess(Bundle bundle);

    void onPayFail(String message);

    void onExitGameSuccess();

    void onExitGameFail();
}
