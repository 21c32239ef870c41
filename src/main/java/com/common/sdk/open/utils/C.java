package com.common.sdk.open.utils;

/**
 * The hidden strings' text was removed: both give their argument back as it is.
 */
public class C {

    public static String o(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }
}
