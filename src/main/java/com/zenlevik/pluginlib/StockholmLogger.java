package com.zenlevik.pluginlib;

import android.util.Log;

/**
 * Log façade of the plug-in library. Every call goes to android.util.Log under the caller's tag;
 * a null message (for example Throwable.getMessage()) is logged as "null" instead of throwing.
 */
public final class StockholmLogger {

    private StockholmLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
