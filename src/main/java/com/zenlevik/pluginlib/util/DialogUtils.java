package com.zenlevik.pluginlib.util;

import android.app.AlertDialog;
import android.content.Context;

import com.zenlevik.pluginlib.R;

/**
 * Stock dialogs of the plug-in library.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A confirm dialog titled title with "取消" and "确定"; only "确定" calls the listener (with
     * the button's DialogInterface id), either button closes the dialog. Call show() on the
     * result. context must be an Activity.
     */
    public static AlertDialog createDeleteDialog(Context context, String title, OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton(R.string.plugin_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.plugin_dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onConfirm(which);
                })
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm(int which);
    }
}
