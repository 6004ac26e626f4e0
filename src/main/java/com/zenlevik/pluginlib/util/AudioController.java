package com.zenlevik.pluginlib.util;

import android.content.Context;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.audio.ControlBean;
import com.zenlevik.pluginlib.view.AudioControlBar;

import javax.inject.Inject;

/**
 * Feeds a screen's {@link AudioControlBar}: the screen hands over every current track it learns
 * of through provideContent. A tap on the bar calls the enter-play-control listener, the bar's
 * play/pause button sends the toggle command to the speaker.
 */
public class AudioController {

    /**
     * Play state of AudioContent: 0 playing, 1 paused, -1 nothing played.
     */
    private static final int STATE_PLAYING = 0;
    private static final int STATE_PAUSED = 1;
    private static final int STATE_NONE = -1;
    /**
     * ControlBean action that toggles play and pause of the current track.
     */
    private static final int ACTION_TOGGLE = 4;

    @Inject
    Context context;
    @Inject
    AudioHelper audioHelper;

    private AudioControlBar audioControlBar;
    private AudioContent audioContent;
    private EnterPlayControlListener enterPlayControlListener;

    @Inject
    public AudioController() {
    }

    /**
     * Binds the bar, which stays hidden until content is provided.
     */
    public void init(AudioControlBar audioControlBar) {
        this.audioControlBar = audioControlBar;
        audioControlBar.setOnClickListener(v -> enterPlayControlListener.onEnterPlayControl());
        audioControlBar.setOnToggleClickListener(v -> toggle());
    }

    public void setEnterPlayControlListener(EnterPlayControlListener enterPlayControlListener) {
        this.enterPlayControlListener = enterPlayControlListener;
    }

    /**
     * The current track; null or play state -1 hides the bar.
     */
    public void provideContent(AudioContent audioContent) {
        this.audioContent = audioContent;
        refreshBar();
    }

    private boolean hasContent() {
        return audioContent != null && audioContent.getPlayState() != STATE_NONE;
    }

    private void refreshBar() {
        if (hasContent()) {
            audioControlBar.show(audioContent.getCoverImg(), audioContent.getTitle(),
                    audioContent.getSubTitle(), audioContent.getPlayState() == STATE_PLAYING);
        } else {
            audioControlBar.hide();
        }
    }

    /**
     * Shows the new state at once and sends the toggle; a failed command puts the old state back
     * (and says so when the network is down). The speaker's real state arrives later with the
     * next provided content.
     */
    private void toggle() {
        final AudioContent toggled = audioContent;
        final int oldState = toggled.getPlayState();
        toggled.setPlayState(oldState == STATE_PLAYING ? STATE_PAUSED : STATE_PLAYING);
        refreshBar();

        ControlBean.ActionBean actionBean = new ControlBean.ActionBean();
        actionBean.setAction(ACTION_TOGGLE);
        audioHelper.controlDevice(new ControlBean(0, actionBean, null), () -> {
            if (audioContent == toggled) {
                toggled.setPlayState(oldState);
                refreshBar();
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtil.showShort(context, context.getString(R.string.plugin_network_unavailable));
            }
        });
    }

    public interface EnterPlayControlListener {
        void onEnterPlayControl();
    }
}
