/*
 * Result of a step with nothing to return, such as init or a tips dialog's OK.
 */
package com.common.sdk.framework.interfaces;

public interface ResultCallback {

    void onSuccess();

    void onFail(String errorMsg);
}
