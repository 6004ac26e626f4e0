/*
 * Loads paged album lists for a category through CommonRequest.getAlbumList and keeps the view's
 * now-playing audio in step with the repository. The pager field is shared state: loadMore raises
 * it before calling getAlbumList, which sends it as the page parameter and lowers it again on
 * failure or with no network. initEventBus must run before audio updates can reach the view, and
 * onStop calls the bus's unsubscribe.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmAlbumListView;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.Map;

import javax.inject.Inject;

/**
 * 专辑列表数据获取Presenter
 */
public class FmAlbumListPresenter extends BasePresenter<FmAlbumListView> {
    private Context context;
    private RxEventBus eventBus;
    private FmRepository fmRepository;

    /**
     * Page number sent to the album list request. Page 1 replaces the list and later pages are
     * appended. loadMore advances it; a failed request or no network moves it back (never below
     * 1).
     */
    private int pager = 1;

    @Inject
    public FmAlbumListPresenter(Context context, RxEventBus eventBus, FmRepository fmRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.fmRepository = fmRepository;
    }

    /**
     * Both events lead to the same reload of audio content from the repository.
     */
    public void initEventBus() {
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> handleAudioContentUpdate());
    }

    public void initAudioContent() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        // A null model leaves the view untouched here, while handleAudioContentUpdate passes on
        // whatever the repository returns.
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }

    /**
     * 获取专辑列表
     */
    @SuppressWarnings("WeakerAccess")
    public void getAlbumList(long categoryId) {

        if (NetworkUtils.isNetworkAvailable(context)) {

            getMvpView().showLoading();
            // The request parameters are the category, a fixed sort value of 1, the current page,
            // and Constant.PER_PAGE_COUNT items per page.
            Map<String, String> map = new ArrayMap<>();
            map.put("category_id", String.valueOf(categoryId));
            //排序方式
            map.put("calc_dimension", "1");
            map.put("page", String.valueOf(pager));
            //每页数据条目
            map.put("display_count", String.valueOf(Constant.PER_PAGE_COUNT));
            CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(AlbumList albumList) {
                    // The view may be gone by the time the callback runs, so each callback checks
                    // it for null first.
                    if (getMvpView() != null) {
                        getMvpView().dismissLoadingView();
                        // Page 1 replaces the list and later pages are appended. The flag is pager
                        // >= total pages, for example true for page 3 of 3 and false for page 1 of
                        // 3.
                        if (pager == 1) {
                            getMvpView().onGetAlbumListSuccess(albumList.getAlbums(), pager >= albumList.getTotalPage());
                        } else {
                            getMvpView().onGetMoreSuccess(albumList.getAlbums(), pager >= albumList.getTotalPage());
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // A page that did not come is asked for again by the next load-more.
                    if (pager > 1) {
                        pager--;
                    }
                    if (getMvpView() != null) {
                        getMvpView().dismissLoadingView();
                        getMvpView().onGetAlbumListError();
                    }
                }
            });
        } else if (pager > 1) {
            pager--;
        }

    }

    /**
     * 加载更多数据
     */
    public void loadMore(long categoryId) {
        // The page is advanced before the request is sent, and goes back when no page comes.
        pager++;
        getAlbumList(categoryId);
    }

    private void handleAudioContentUpdate() {
        // Reads the repository on each event and hands its result straight to Convert.
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }

    public void onStop() {
        // Drops the bus subscriptions on stop, pairing with initEventBus.
        eventBus.unsubscribe();
    }
}
