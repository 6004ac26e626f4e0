package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevik.pluginlib.R;

/**
 * Title bar of a plug-in screen: a back control on the left, the title in the centre and an
 * optional image button on the right (hidden until rightImage is set).
 */
public class TitleView extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivRight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.plugin_title_view, this);
        ivBack = (ImageView) findViewById(R.id.plugin_title_back);
        tvTitle = (TextView) findViewById(R.id.plugin_title_center);
        ivRight = (ImageView) findViewById(R.id.plugin_title_right);
    }

    public void centerTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void centerTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the right image button with the given drawable.
     */
    public void rightImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void clickRight(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * What the back control does (BaseFragment makes it leave the screen).
     */
    public void clickBack(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }
}
