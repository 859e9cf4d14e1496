/*
 * Writes debug, info and error messages to the Android log under one fixed tag; exception also
 * logs the stack trace.
 */
package com.cydalin.mobilego.daemon.util;

public class Log {
    private static final String TAG = "MobileGo";

    public static void debug(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void info(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void error(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void exception(String msg, Exception e) {
        android.util.Log.e(TAG, msg, e);
    }
}
