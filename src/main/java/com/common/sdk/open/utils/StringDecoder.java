package com.common.sdk.open.utils;

/**
 * The hidden strings' text was removed: decode gives its argument back as it is.
 */
public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
