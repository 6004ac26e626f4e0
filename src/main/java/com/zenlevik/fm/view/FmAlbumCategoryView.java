/*
 * View contract for the album category screen. A presenter drives it with callbacks for ranks, hot
 * words, recommended albums and a combined album-and-track search, along with loading toggles and
 * audio content updates. Ranks and recommendations each have an error callback, while search
 * reports failure through its flag.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

public interface FmAlbumCategoryView extends MvpView {
    void onGetRankSuccess(List<Rank> ranks);
    void onGetRankError();
    void hotWordGot(List<HotWord> hotWords);
    void onGetRecommend(DiscoveryRecommendAlbumsList response);
    void onGetRecommendError();
    /**
     * Album and track results come in one call, with a flag telling whether the search succeeded.
     */
    void onSearchDone(boolean success, List<Album> albums, List<Track> tracks);
    void dismissLoading();
    void showLoading();
    void updateAudio(AudioContent audioContent);

}
