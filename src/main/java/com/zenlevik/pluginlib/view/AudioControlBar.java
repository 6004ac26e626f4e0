package com.zenlevik.pluginlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;

/**
 * Bar at the bottom of a screen showing what the speaker plays: cover, title, subtitle and a
 * play/pause button. It stays hidden until {@link #show} is called; {@link AudioController} drives
 * it.
 */
public class AudioControlBar extends LinearLayout {

    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivToggle;
    private String coverUrl;

    public AudioControlBar(Context context) {
        this(context, null);
    }

    public AudioControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.plugin_audio_control_bar, this);
        ivCover = (ImageView) findViewById(R.id.plugin_bar_cover);
        tvTitle = (TextView) findViewById(R.id.plugin_bar_title);
        tvSubTitle = (TextView) findViewById(R.id.plugin_bar_subtitle);
        ivToggle = (ImageView) findViewById(R.id.plugin_bar_toggle);
        setVisibility(GONE);
    }

    /**
     * Shows the bar with this track. The cover is loaded again only when its address changed.
     */
    public void show(String coverUrl, String title, String subTitle, boolean playing) {
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        setPlaying(playing);
        if (!TextUtils.equals(this.coverUrl, coverUrl)) {
            this.coverUrl = coverUrl;
            Glide.with(getContext().getApplicationContext())
                    .load(coverUrl)
                    .placeholder(R.drawable.plugin_shape_cover_placeholder)
                    .error(R.drawable.plugin_shape_cover_placeholder)
                    .transform(new GlideRoundCornerTransform(getContext(), 2))
                    .into(ivCover);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Playing shows the pause button, otherwise the play button.
     */
    private void setPlaying(boolean playing) {
        ivToggle.setImageResource(playing ? R.drawable.plugin_ic_pause : R.drawable.plugin_ic_play);
        ivToggle.setContentDescription(getResources().getString(
                playing ? R.string.plugin_audio_pause : R.string.plugin_audio_play));
    }

    public void setOnToggleClickListener(View.OnClickListener listener) {
        ivToggle.setOnClickListener(listener);
    }
}
