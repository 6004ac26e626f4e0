package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public interface FmAlbumListView extends MvpView {
    /**
     * The first load and further pages come through separate callbacks, and both carry isLastPage.
     */
    void onGetAlbumListSuccess(List<Album> albums, boolean isLastPage);
    void onGetMoreSuccess(List<Album> albums, boolean isLastPage);
    void onGetAlbumListError();
    void showLoading();
    void dismissLoadingView();
    void updateAudio(AudioContent audioContent);
}
