/*
 * Log.e and Log.i wrappers with the default tag "wonder".
 */
package com.norbevel.wonder.base.utils;

import android.util.Log;

import com.norbevel.wonder.base.config.Config;

/**
 * Logcat output, written only while Config.isLog() is on.
 */
public class LogUtil {
    private static final String TAG = "wonder";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text null instead of handing null to Log.
        if (Config.isLog()) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Config.isLog()) Log.i(tag, String.valueOf(msg));
    }
}
