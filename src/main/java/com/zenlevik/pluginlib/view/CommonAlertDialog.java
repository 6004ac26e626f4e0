/*
 * Builds a confirm/cancel alert as a BaseDialogFragment. newInstance stores the title in the
 * arguments, and setters store the content, button labels and cancel-button visibility in fields.
 * initView copies these values into the views found in bindView. Button taps go to an optional
 * OnAlertDialogButtonClickListener. The setters never touch views, so values set after initView
 * has run do not show.
 */
package com.zenlevik.pluginlib.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

public class CommonAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance saves the title, read back in initView.
     */
    private static final String ALERT_TITLE = "alert_title";
    private String title;
    private String content;
    private String rightBtnText;
    private String leftBtnText;
    private boolean cancelBtnGone;
    private TextView commonAlertTitle;
    private TextView commonAlertContent;
    private TextView tvCancel;
    private TextView tvOk;


    public static CommonAlertDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ALERT_TITLE, title);
        CommonAlertDialog fragment = new CommonAlertDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_common_alert_dialog;
    }

    @Override
    protected void bindView(View view) {
        commonAlertTitle = (TextView) view.findViewById(R.id.common_alert_title);
        commonAlertContent = (TextView) view.findViewById(R.id.common_alert_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // The argument title replaces any value passed to setTitle, because newInstance always
        // sets arguments; even a null argument title overwrites it.
        if (getArguments() != null) title = getArguments().getString(ALERT_TITLE);

        commonAlertTitle.setText(title);
        commonAlertContent.setText(content);

        // The content view is removed from the layout when content is null or empty, and shown
        // otherwise.
        if (TextUtils.isEmpty(content)) {
            commonAlertContent.setVisibility(View.GONE);
        } else {
            commonAlertContent.setVisibility(View.VISIBLE);
        }

        // Button labels change only for non-empty text; otherwise the layout's own labels stay.
        if (!TextUtils.isEmpty(leftBtnText))
            tvCancel.setText(leftBtnText);

        if (!TextUtils.isEmpty(rightBtnText))
            tvOk.setText(rightBtnText);

        // Only hides the cancel button; false leaves its visibility as the layout defines it.
        if (cancelBtnGone)
            tvCancel.setVisibility(View.GONE);

    }

    /**
     * Routes taps by view id to the listener; with no listener set a tap does nothing, and neither
     * branch dismisses the dialog here.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            if (onAlertDialogButtonClickListener != null)
                onAlertDialogButtonClickListener.onCancelClick();
        } else if (view.getId() == R.id.tv_ok) {
            if (onAlertDialogButtonClickListener != null)
                onAlertDialogButtonClickListener.onConformClick();
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public void setCancelBtnGone(boolean cancelBtnGone) {
        this.cancelBtnGone = cancelBtnGone;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    private OnAlertDialogButtonClickListener onAlertDialogButtonClickListener;

    public void setOnButtonClickListener(OnAlertDialogButtonClickListener onClickListener) {
        this.onAlertDialogButtonClickListener = onClickListener;
    }

    public interface OnAlertDialogButtonClickListener {
        void onCancelClick();

        void onConformClick();
    }
}
