/*
 * Static helpers that toggle the on-screen keyboard and shorten counts with Chinese units, one
 * decimal place.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

/**
 * 通用工具类
 */
public final class CommonUtils {

    //拉起键盘
    public static void showSoftInputKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than only shows, so an already visible keyboard gets hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static String friendlyNumber(int number) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Negative numbers also take this branch and print unchanged.
        if (number < 10000) {
            return String.valueOf(number);
        } else if (number < 100000000) {
            // For example, 123456 gives 12.3456, formatted as "12.3万".
            return format.format(number / 10000.0) + "万";
        } else {
            return format.format(number / (100000000.0)) + "亿";
        }
    }
}
