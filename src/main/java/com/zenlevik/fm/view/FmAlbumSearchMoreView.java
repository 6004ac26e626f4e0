package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public interface FmAlbumSearchMoreView extends MvpView {
    void showLoading();
    void dismissLoading();
    /**
     * Each batch of album search results comes with isLast, which marks the final batch.
     */
    void onSearchDone(List<Album> albums, boolean isLast);
    void updateAudio(AudioContent audioContent);
}
