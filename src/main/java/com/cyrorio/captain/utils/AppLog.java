/*
 * Sends debug messages and exceptions to Logcat only when the constant isDebug is true; here it is
 * false.
 */
package com.cyrorio.captain.utils;

import android.util.Log;

public class AppLog {
    public static final boolean isDebug = false;

    public static final void handleException(String tag, Exception ex) {
        if (isDebug) {
            Log.e(tag, ex + "");
        }

    }

    public static final void Log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
