/*
 * View contract for the rank list: all ranks arrive in one callback, with loading toggles and
 * audio content updates.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;

import java.util.List;

public interface FmRankListView extends MvpView {
    void onGetRankSuccess(List<Rank> ranks);
    void showLoading();
    void dismissLoading();
    void updateAudio(AudioContent audioContent);
}
