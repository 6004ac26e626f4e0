package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts that replace each other: a new message cancels the one still showing instead of
 * queueing behind it. Empty messages are not shown.
 */
public final class ToastUtil {

    private static Toast toast;

    private ToastUtil() {
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
