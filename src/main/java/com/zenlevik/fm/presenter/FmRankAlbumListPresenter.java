/*
 * Loads one rank's album list page by page from the Ximalaya open SDK and keeps the view's
 * now-playing display in step with the repository. Context, bus and repository arrive through
 * field injection, so injection must finish before init or getRankAlbumList runs. loadMore and the
 * request callbacks share the pager field: it holds the page being asked for and decides whether
 * the view is told the last page was reached.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmRankAlbumListView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.ranks.RankAlbumList;

import java.util.Map;

import javax.inject.Inject;

public class FmRankAlbumListPresenter extends BasePresenter<FmRankAlbumListView> {

    @Inject
    Context context;

    @Inject
    RxEventBus eventBus;

    @Inject
    FmRepository fmRepository;

    /**
     * Starts at 1, so the first getRankAlbumList call asks for page 1; the decrements are guarded,
     * so it never drops below 1.
     */
    private int pager = 1;

    public void init() {
        initAudioContent();
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> {
            handleAudioContentUpdate();
        });
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> {
            handleAudioContentUpdate();
        });
    }

    /**
     * Skips the view update when the repository has no content yet.
     */
    public void initAudioContent() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }


    private void handleAudioContentUpdate() {
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }


    /**
     * When offline, this only rolls back the page counter, so an offline call shows no loading and
     * no error.
     */
    public void getRankAlbumList(String rankKey) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMvpView().showLoading();
            Map<String, String> map = new ArrayMap<>();
            map.put("rank_key", rankKey);
            map.put("page", String.valueOf(pager));
            CommonRequest.getRankAlbumList(map, new IDataCallBack<RankAlbumList>() {
                @Override
                public void onSuccess(RankAlbumList rankAlbumList) {
                    // The view may be detached by the time the SDK answers, so the callback checks
                    // it before use.
                    if (getMvpView() != null) {
                        getMvpView().dismissLoading();
                        // With totalPage 3, pages 1 and 2 report more to come and page 3 reports
                        // the end; the >= also treats a page past the total as the end.
                        if (pager >= rankAlbumList.getTotalPage()) {
                            getMvpView().onGetRankAlbumListSuccess(rankAlbumList.getRankAlbumList(), true);
                        } else {
                            getMvpView().onGetRankAlbumListSuccess(rankAlbumList.getRankAlbumList(), false);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    StockholmLogger.e("FmRankAlbumListPresenter", message);
                    // A page that did not come is asked for again by the next load-more.
                    if (pager > 1) {
                        pager--;
                    }
                    if (getMvpView() != null) {
                        getMvpView().dismissLoading();
                    }
                }
            });
        } else if (pager > 1) {
            pager--;
        }
    }

    /**
     * Each call asks for the page after the last one that came; a page that does not come
     * (offline or a failed request) rolls the counter back.
     */
    public void loadMore(String rankKey) {
        pager++;
        getRankAlbumList(rankKey);
    }

    public void destroy() {
        eventBus.unsubscribe();
    }
}
