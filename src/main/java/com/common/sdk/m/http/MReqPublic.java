/*
 * Sends form-encoded POSTs to the server named by server_url in the SDK config, each on a new
 * thread, and hands the outcome to the caller's HttpCallBack on the main thread through a Handler.
 * report2Server adds a "type" field, posts to the "report" path and only logs the answer.
 */
package com.common.sdk.m.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.common.sdk.framework.http.HttpCallBack;
import com.common.sdk.framework.utils.CommonUtil;
import com.common.sdk.m.confuse.tools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form fields to the SDK server, off the main thread, and answers on it.
 */
public class MReqPublic {

    public static void post(Context context, final String path, final Bundle params, final HttpCallBack callBack) {
        // Read on the caller's thread at each call; path is appended with no separator, so
        // "report" needs server_url to end in its own slash.
        final String serverUrl = CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG).getProperty("server_url");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 if anything throws before a status is read, so such a failure reaches
                // onFail as code -1 with the exception's text.
                int code = -1;
                String reply;
                try {
                    StringBuilder body = new StringBuilder();
                    for (String key : params.keySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        // Values go through String.valueOf, so an int 3 is sent as "3" and a null
                        // value as "null"; keys and values are URL-encoded as UTF-8.
                        body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    code = connection.getResponseCode();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // For statuses of 400 and up the body comes from the error stream, which can
                    // be null; try-with-resources skips closing a null resource, and the loop
                    // checks for null.
                    try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        byte[] chunk = new byte[4096];
                        for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                            buffer.write(chunk, 0, n);
                        }
                    }
                    reply = buffer.toString("UTF-8");
                } catch (Exception e) {
                    reply = String.valueOf(e);
                }
                final int replyCode = code;
                final String replyText = reply;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 200 counts as success; a 204 or a 404, for instance, goes to
                        // onFail with the body text.
                        if (replyCode == HttpURLConnection.HTTP_OK) {
                            callBack.onSuccess(replyText);
                        } else {
                            callBack.onFail(replyCode, replyText);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reports an event of the given type with its fields.
     */
    public static void report2Server(Context context, final String type, Bundle params) {
        // Copies the caller's Bundle so that adding "type" leaves it unchanged; a "type" key
        // already in params is overwritten in the copy.
        Bundle fields = new Bundle(params);
        fields.putString("type", type);
        post(context, "report", fields, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.debug("report " + type + ": " + result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures log at info level, so they show even with debug lines off.
                Logger.info("report " + type + " failed: " + code + " " + msg);
            }
        });
    }
}
