/*
 * View contract for a secondary category screen that gets all its tags in one list.
 */
package com.zenlevik.fm.view;

import com.zenlevik.pluginlib.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public interface FmAlbumSecondaryCategoryView extends MvpView {
    void showLoading();
    void dismissLoading();
    void onGetSecondaryCategorySuccess(List<Tag> tags);
}
