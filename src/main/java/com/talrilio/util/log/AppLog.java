/*
 * Wraps android.util.Log so all logging can be switched off by one static flag; each method
 * returns the Log call's result when enabled and 0 otherwise.
 */
package com.talrilio.util.log;

import android.util.Log;

public final class AppLog {

    private static String tag = "applog";

    /**
     * Private and never reassigned in this class, so every call reaches Log.
     */
    private static boolean enabled = true;

    public static int debug(String tag, String message) {
        return (enabled)
                ? Log.d(tag, message)
                : 0;
    }

    public static int errorWithThrowable(String tag, String message,
            Throwable tr) {
        return (enabled)
                ? Log.e(tag, message, tr)
                : 0;
    }

    public static int info(String tag, String message) {
        return (enabled)
                ? Log.i(tag, message)
                : 0;
    }

    public static int error(String tag, String message) {
        return (enabled)
                ? Log.e(tag, message)
                : 0;
    }
}
