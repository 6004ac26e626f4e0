package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlevik.pluginlib.R;

/**
 * Single-line input with a clear button at its end. The button shows while there is text; a tap
 * goes to the clear-click listener, or clears the text when none is set.
 */
public class ClearableEditText extends LinearLayout {

    private EditText editText;
    private ImageView ivClear;
    private OnClearClickListener onClearClickListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.plugin_clearable_edit_text, this);
        editText = (EditText) findViewById(R.id.plugin_edit_text);
        ivClear = (ImageView) findViewById(R.id.plugin_edit_clear);
        ivClear.setOnClickListener(v -> {
            if (onClearClickListener != null) {
                onClearClickListener.onClearClick();
            } else {
                clearText();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivClear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * Longest text the user can enter; 0 or less means no limit.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[0]);
        }
    }

    public void clearText() {
        editText.setText("");
    }

    /**
     * Focuses the input with the cursor at the end and opens the keyboard. Safe to call from any
     * thread: the work is posted to the view.
     */
    public void requestEditFocus() {
        post(() -> {
            editText.requestFocus();
            editText.setSelection(editText.length());
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    /**
     * Adds a watcher of the input's text.
     */
    public void setOnTextChangedListener(TextWatcher onTextChangedListener) {
        editText.addTextChangedListener(onTextChangedListener);
    }

    public interface OnClearClickListener {
        void onClearClick();
    }
}
