/*
 * Loads the subcategories of a parent category with the SDK's getTags request and passes the tag
 * list to FmAlbumSecondaryCategoryView, showing loading while the request is in flight.
 */
package com.zenlevik.fm.presenter;

import android.util.ArrayMap;

import com.zenlevik.fm.view.FmAlbumSecondaryCategoryView;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.Map;

public class FmAlbumSecondaryCategoryPresenter extends BasePresenter<FmAlbumSecondaryCategoryView> {

    /**
     * 根据父分类id获取子分类
     */
    public void getSecondaryCategory(int id) {
        // Loading is shown before the request; the success and error callbacks both dismiss it
        // when the view is still there.
        getMvpView().showLoading();
        Map<String, String> map = new ArrayMap<>();
        map.put("category_id", String.valueOf(id));
        // The category id is sent as a decimal string together with the fixed type 0.
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                // Skips the view when it has gone; otherwise loading is dismissed before the list
                // is delivered.
                if (getMvpView() != null) {
                    getMvpView().dismissLoading();
                    getMvpView().onGetSecondaryCategorySuccess(tagList.getTagList());
                }
            }

            // Only hides loading, when the view is still there; it gets no error callback.
            @Override
            public void onError(int code, String message) {
                if (getMvpView() != null) {
                    getMvpView().dismissLoading();
                }
            }
        });

    }

}
