/*
 * Logs a server reply's JSON text, which shows only when Logger debug is on.
 */
package com.common.sdk.m.confuse.response;

import com.common.sdk.m.confuse.tools.Logger;

import org.json.JSONObject;

public class LoginApi {

    public static void handle(JSONObject reply) {
        Logger.debug(reply.toString());
    }
}
