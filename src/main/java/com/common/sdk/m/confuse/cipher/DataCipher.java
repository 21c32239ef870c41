/*
 * Reads the secret from the config asset on every call and uses its UTF-8 bytes directly as the
 * AES key.
 */
package com.common.sdk.m.confuse.cipher;

import android.content.Context;
import android.util.Base64;

import com.common.sdk.framework.utils.CommonUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the server's data: AES of Base64 text, keyed by the SDK config's cipher secret.
 */
public class DataCipher {

    public static String decrypt(Context context, String data) throws Exception {
        String secret = CommonUtil.readProperties(context, CommonUtil.SDK_CONFIG).getProperty("cipher_secret");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The secret must come to 16, 24 or 32 bytes or init throws; a wrong key or corrupt input
        // makes doFinal throw, and every such error reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
