/*
 * View contract for an album channel: paged tracks with an isLastPage flag, loading toggles, saved
 * history, and refreshData with an optional header removal.
 */
package com.zenlevik.fm.view;

import com.zenlevik.api.setting.fm.AlbumTrackResp;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.pluginlib.base.MvpView;

import java.util.List;

public interface FmAlbumChannelView extends MvpView {
    void onGetDetailSuccess(List<TrackBean> trackBeans, boolean isLastPage);
    void showLoading();
    void dismissLoading();
    void showHistory(AlbumTrackResp.DataBean history);
    void refreshData(boolean removeHeader);
}
