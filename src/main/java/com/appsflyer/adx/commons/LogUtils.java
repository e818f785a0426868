/*
 * Writes debug messages to logcat under one shared tag.
 */
package com.appsflyer.adx.commons;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AdX";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
