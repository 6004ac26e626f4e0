/*
 * View contract for the play-control screen: audio details, loading toggles and a volume guide.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;

public interface FmPlayControlView extends MvpView {
    void showAudioDetail(AudioContent audioContent);
    void showLoading();
    void dismissLoading();
    void showVolumeGuide();

}
