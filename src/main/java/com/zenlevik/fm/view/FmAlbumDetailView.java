/*
 * View contract for album detail: channel count, loading toggles, subscribe and unsubscribe
 * success, audio content updates and program selection.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;

public interface FmAlbumDetailView extends MvpView {
    void showChannelCount(int totalCount);
    void showLoading();
    void dismissLoading();
    void onSubscribeSuccess();
    void onUnSubscribeSuccess();
    void updateAudio(AudioContent audioContent);
    void programSelect();
}
