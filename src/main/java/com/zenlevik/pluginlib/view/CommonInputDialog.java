/*
 * Builds a text input dialog as a BaseDialogFragment. newInstance puts the title in the arguments,
 * and setters store initial text, hint and a length limit. initView applies these to the
 * ClearableEditText found in bindView. Cancel and OK taps go to the listener, with OK passing the
 * trimmed input. Setters other than clearText only store fields, so they take effect when initView
 * runs.
 */
package com.zenlevik.pluginlib.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public class CommonInputDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String INPUT_TITLE = "input_title";
    private String title = "";
    /**
     * Defaults to "" so setHint receives empty text when setHint was never called.
     */
    private String hint = "";

    private TextView tvInputTitle;
    private ClearableEditText etInputContent;
    private OnInputDialogButtonClickLister onInputDialogButtonClickLister;
    private String text;
    /**
     * Passed unchanged to setMaxLength in initView; stays 0 unless setLengthLimit is called first.
     */
    private int lengthLimit;


    public static CommonInputDialog newInstance(String title) {

        Bundle args = new Bundle();
        args.putString(INPUT_TITLE, title);
        CommonInputDialog fragment = new CommonInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_common_input_dialog;
    }

    @Override
    protected void bindView(View view) {
        tvInputTitle = (TextView) view.findViewById(R.id.tv_input_title);
        etInputContent = (ClearableEditText) view.findViewById(R.id.et_input_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The argument title overrides any setTitle value, because newInstance always stores one.
        if (getArguments() != null) title = getArguments().getString(INPUT_TITLE);
        tvInputTitle.setText(title);

        // Preset text is applied only when non-empty, leaving the field as inflated otherwise.
        if (!TextUtils.isEmpty(text)) etInputContent.setText(text);
        etInputContent.setHint(hint);
        etInputContent.setMaxLength(lengthLimit);
    }

    /**
     * Needs a listener set through setOnInputDialogButtonClickListener before any tap, since both
     * branches call it directly; neither branch dismisses the dialog here.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) { // 取消键盘
            onInputDialogButtonClickLister.onCancel();
        } else if (view.getId() == R.id.tv_ok) {// 确认键盘
            // Leading and trailing whitespace is trimmed, so input "  abc " reaches onConform as
            // "abc" and all-space input as "".
            String content = etInputContent.getText().toString().trim();
            onInputDialogButtonClickLister.onConform(content);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLengthLimit(int lengthLimit) {
        this.lengthLimit = lengthLimit;
    }

    /**
     * Works only after bindView has set etInputContent; before that the field is null.
     */
    public void clearText() {
        etInputContent.clearText();
    }

    public void setOnInputDialogButtonClickListener(OnInputDialogButtonClickLister onInputDialogButtonClickLister) {
        this.onInputDialogButtonClickLister = onInputDialogButtonClickLister;
    }

    /**
     * Each call creates a new Timer; the focus request runs once, 300 ms later, on that Timer's
     * background thread (requestEditFocus posts the work to the UI thread), and the Timer ends.
     */
    public void requestFocus() {
        Timer keyboardOpenTimer = new Timer();
        keyboardOpenTimer.schedule(new TimerTask() {
            public void run() {
                etInputContent.requestEditFocus();
                keyboardOpenTimer.cancel();
            }
        }, 300);
    }

    public interface OnInputDialogButtonClickLister {
        void onCancel();

        void onConform(String content);
    }
}
