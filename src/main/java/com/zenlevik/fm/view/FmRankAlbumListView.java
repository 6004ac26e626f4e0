/*
 * View contract for the albums of one rank, delivered in pages flagged by isLastPage, with loading
 * toggles and audio content updates.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public interface FmRankAlbumListView extends MvpView {
    void onGetRankAlbumListSuccess(List<Album> albums, boolean isLastPage);
    void showLoading();
    void dismissLoading();
    void updateAudio(AudioContent audioContent);
}
