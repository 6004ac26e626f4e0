/*
 * View contract for more track search results, sent in batches where isLast marks the final one,
 * with loading toggles and audio updates.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public interface FmTrackSearchMoreView extends MvpView {
    void showLoading();
    void dismissLoading();
    void onSearchDone(List<Track> tracks, boolean isLast);
    void updateAudio(AudioContent audioContent);

}
