/*
 * MReqPublic.post calls one of these, on the main thread, for each request.
 */
package com.common.sdk.framework.http;

public interface HttpCallBack {

    void onSuccess(String result);

    void onFail(int code, String msg);
}
