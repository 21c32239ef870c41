/*
 * Carries SdkInterface results, which CommonSdk forwards to the game's callback.
 */
package com.common.sdk.framework.interfaces;

import android.os.Bundle;

public interface SdkResultCallback {

    void onSuccess(Bundle bundle);

    void onFail(String errorMsg);
}
