/*
 * View contract for the play-control cover: draws a wave at a height and shows audio details.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;

public interface FmPlayControlCoverView extends MvpView {
    void updateWave(int height);
    void showAudioDetail(AudioContent audioContent);
}
