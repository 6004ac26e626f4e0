/*
 * View contract for the play-control track list: pages of tracks with isLastPage, loading toggles,
 * and refreshing one row by position.
 */
package com.zenlevik.fm.view;

import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.pluginlib.base.MvpView;

import java.util.List;

public interface FmPlayControlListView extends MvpView {
    void onAlbumGot(List<TrackBean> tracks, boolean isLastPage);
    void showLoading();
    void dismissLoading();
    void refreshData(int position);
}
