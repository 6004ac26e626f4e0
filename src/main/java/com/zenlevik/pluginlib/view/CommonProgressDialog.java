package com.zenlevik.pluginlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zenlevik.pluginlib.R;

/**
 * The one loading dialog of the plug-in: create(context).show() shows it, the static dismiss()
 * hides whatever is showing. Creating it for the context it already shows on reuses it, so
 * overlapping loads show one dialog. The user can cancel it with back.
 */
public class CommonProgressDialog {

    private static CommonProgressDialog current;

    private final Context context;
    private final Dialog dialog;

    private CommonProgressDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.PluginProgressDialog);
        dialog.setContentView(R.layout.plugin_progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static CommonProgressDialog create(Context context) {
        if (current != null) {
            if (current.context == context) {
                return current;
            }
            dismiss();
        }
        current = new CommonProgressDialog(context);
        return current;
    }

    public void show() {
        if (isGone(context)) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss() {
        CommonProgressDialog dialog = current;
        current = null;
        if (dialog != null && dialog.dialog.isShowing() && !isGone(dialog.context)) {
            dialog.dialog.dismiss();
        }
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
