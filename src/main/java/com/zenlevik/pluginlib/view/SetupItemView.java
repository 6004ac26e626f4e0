/*
 * Builds a settings row as a RelativeLayout that inflates its own layout and reads its setup from
 * XML attributes in init. The attributes set the icon, title, tip and right text, and choose
 * between a switch and a clickable row with an arrow. In switch mode, taps on the switch report
 * its checked state. Otherwise, taps on the whole row report false. Both go through an optional
 * OnSetupItemClickListener. The public setters change single views directly afterwards.
 */
package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevik.pluginlib.R;

public class SetupItemView extends RelativeLayout {

    private RelativeLayout layoutRoot;
    private TextView tvFunction;
    private TextView tvRight;
    private TextView tvFunctionTip;
    private SwitchCompat switchBtn;
    private ImageView ivEntrance;
    private ImageView iv_icon;

    private String functionName;
    private String functionTip;
    private String rightText;

    private OnSetupItemClickListener onSetupItemClickListener;

    private Context context;

    public SetupItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SetupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SetupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Converts dp to pixels with the system display metrics rather than this view's context, e.g.
     * 16 dp at density 2.0 gives 32.0 px.
     */
    private static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero: 1.3 dp at density 2.0 gives 2.6 px, returned as 2.
     */
    private static int dp2pxInt(float dp) {
        return (int) dp2px(dp);
    }

    private void init(final Context context, AttributeSet attrs) {
        // 没有 attrs 时也返回带默认值的 TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetupItemView);


        // 0 means no icon was given; the layout check after inflation relies on it.
        int iconResId = typedArray.getResourceId(R.styleable.SetupItemView_function_icon, 0); // 获取图标的id

        // Fields stay null when an attribute is absent; setText(null) then shows empty text, and
        // TextUtils.isEmpty treats null as empty.
        if (typedArray.hasValue(R.styleable.SetupItemView_function_name)) {
            functionName = typedArray.getString(R.styleable.SetupItemView_function_name);
        }

        if (typedArray.hasValue(R.styleable.SetupItemView_function_tip)) {
            functionTip = typedArray.getString(R.styleable.SetupItemView_function_tip);
        }
        if (typedArray.hasValue(R.styleable.SetupItemView_function_right_text)) {
            rightText = typedArray.getString(R.styleable.SetupItemView_function_right_text);
        }


        // Defaults when unset: switch shown and checked, right arrow hidden.
        boolean showSwitchBtn = typedArray.getBoolean(R.styleable.SetupItemView_show_switch_btn, true);
        boolean switchBtnChecked = typedArray.getBoolean(R.styleable.SetupItemView_switch_btn_checked, true);
        boolean showRightArrow = typedArray.getBoolean(R.styleable.SetupItemView_show_right_arrow, false);

        // All values are read before recycling, because the TypedArray cannot be used afterwards.
        if (typedArray != null) {
            typedArray.recycle();
        }

        // Inflates into this view itself, so the children found below are its descendants.
        View contentView = View.inflate(context, R.layout.layout_setup_item, this);

        layoutRoot = (RelativeLayout) contentView.findViewById(R.id.layout_root);
        iv_icon = (ImageView) contentView.findViewById(R.id.iv_function);
        tvFunction = (TextView) contentView.findViewById(R.id.tv_function);
        tvFunctionTip = (TextView) contentView.findViewById(R.id.tv_function_tip);
        tvRight = (TextView) contentView.findViewById(R.id.tv_right);
        switchBtn = (SwitchCompat) contentView.findViewById(R.id.switch_btn);
        ivEntrance = (ImageView) contentView.findViewById(R.id.iv_entrance);
        LinearLayout layoutText = (LinearLayout) contentView.findViewById(R.id.layout_text);
        iv_icon.setImageResource(iconResId);
        // Without an icon, the text block gets fresh wrap-content params with a 16 dp left margin
        // and vertical centering, replacing its params from the layout.
        if (iconResId == 0) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dp2pxInt(16);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutText.setLayoutParams(layoutParams);
        }
        tvFunction.setText(functionName);


        if (TextUtils.isEmpty(functionTip)) {
            tvFunctionTip.setVisibility(GONE);
        } else {
            tvFunctionTip.setVisibility(VISIBLE);
            tvFunctionTip.setText(functionTip);
        }

        // Switch mode clears the right text, and only the switch gets a click listener; the row
        // itself gets none.
        if (showSwitchBtn) {
            ivEntrance.setVisibility(GONE);
            tvRight.setText("");
            switchBtn.setVisibility(VISIBLE);
            switchBtn.setChecked(switchBtnChecked);
            // By the time the click listener runs the switch has already toggled, so isChecked()
            // is the new state.
            switchBtn.setOnClickListener((View v) -> {
                if (onSetupItemClickListener != null)
                    onSetupItemClickListener.onItemClicked(this, ((SwitchCompat) v).isChecked());
            });
        } else {
            // Row mode: the whole root is clickable and always reports false as the checked state.
            ivEntrance.setVisibility(VISIBLE);
            tvRight.setText(rightText);
            switchBtn.setVisibility(GONE);
            layoutRoot.setOnClickListener((View v) -> {
                if (onSetupItemClickListener != null)
                    onSetupItemClickListener.onItemClicked(this, false);
            });
        }

        // Runs after both branches and alone decides the arrow: VISIBLE set in row mode becomes
        // INVISIBLE unless show_right_arrow is true, and INVISIBLE keeps the arrow's space in the
        // layout.
        if (showRightArrow) {
            ivEntrance.setVisibility(VISIBLE);
        } else {
            ivEntrance.setVisibility(INVISIBLE);
        }

    }

    public void setOnItemClickListener(OnSetupItemClickListener onSetupItemClickListener) {
        this.onSetupItemClickListener = onSetupItemClickListener;
    }

    public interface OnSetupItemClickListener {
        void onItemClicked(SetupItemView v, boolean isChecked);
    }

    /**
     * Disables the three text views and makes the row and switch unclickable, without changing the
     * switch's enabled state, which setSwitchBtnEnable sets.
     */
    public void setItemEnable(boolean isEnable) {
        if (isEnable) {
            tvFunction.setEnabled(true);
            tvFunctionTip.setEnabled(true);
            tvRight.setEnabled(true);
            layoutRoot.setClickable(true);
            switchBtn.setClickable(true);
        } else {
            tvFunction.setEnabled(false);
            tvFunctionTip.setEnabled(false);
            tvRight.setEnabled(false);
            layoutRoot.setClickable(false);
            switchBtn.setClickable(false);
        }

    }

    public void setSwitchBtnEnable(boolean isEnable) {
        switchBtn.setEnabled(isEnable);
    }

    public void setSwitchBtnChecked(boolean isChecked) {
        switchBtn.setChecked(isChecked);
    }

    public void setRightText(String rightText) {
        tvRight.setText(rightText);
    }

    /**
     * Limits the right text to the given width in ems and ends longer text with an ellipsis.
     */
    public void setRightLength(int length) {
        tvRight.setMaxEms(length);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setRightText(int resId) {
        tvRight.setText(resId);
    }

    /**
     * Glide loads the icon from the given URI without its memory cache, replacing any icon set
     * from attributes.
     */
    public void setIconUri(String iconUri) {
        Glide.with(context).load(iconUri).skipMemoryCache(true).into(iv_icon);
    }

    public void setFunctionName(String functionName) {
        tvFunction.setText(functionName);
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the arrow's space stays reserved.
     */
    public void showRightArrow(boolean isShow) {
        if (isShow) {
            ivEntrance.setVisibility(VISIBLE);
        } else {
            ivEntrance.setVisibility(INVISIBLE);
        }
    }

}
