/*
 * View contract for subscribed albums: paged results with isLastPage, loading toggles, delivery of
 * the current audio content, a long message and a full refresh.
 */
package com.zenlevik.fm.view;

import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;

import java.util.List;

public interface FmSubscribeView extends MvpView {
    void showLoading();
    void dismissLoading();
    void onGetAlbumsSuccess(List<SubscribeBean> albums, boolean isLastPage);
    void audioContentGet(AudioContent audioContent);
    void showLongMsg(String msg);
    void refreshData();
}
