package com.common.sdk.open.interfaces;

import org.json.JSONObject;

public interface CommonCallback {

    String ARGS_CODE = "code";
    String ARGS_MSG = "msg";

    void callback(JSONObject jsonObject);
}
