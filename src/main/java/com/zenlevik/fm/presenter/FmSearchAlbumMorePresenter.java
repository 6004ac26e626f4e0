/*
 * Drives a paged album search list and keeps the view's now-playing audio in step with the
 * repository. init subscribes to audio-content and sync events, then pushes the stored audio
 * content once; both paths hand the view a value converted from fmRepository.getAudioContent().
 * The search shares the pager field: loadMore advances it, getMoreAlbumList requests that page,
 * and the failure paths step it back. destroy undoes the bus subscriptions made in init.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmAlbumSearchMoreView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.Map;

import javax.inject.Inject;

public class FmSearchAlbumMorePresenter extends BasePresenter<FmAlbumSearchMoreView> {
    /**
     * Page number sent as the "page" parameter. It starts at 1, and the decrement paths never take
     * it below 1.
     */
    private int pager = 1;

    @Inject
    Context context;

    @Inject
    RxEventBus eventBus;

    @Inject
    FmRepository fmRepository;

    @Inject
    public FmSearchAlbumMorePresenter() {
    }

    /**
     * Needs the injected eventBus and fmRepository, and calls getMvpView(), so the presenter must
     * be injected before it runs.
     */
    public void init() {
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> handleAudioContentUpdate());
        initAudioContent();
    }

    public void initAudioContent() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        // With no stored content the view is left as it is.
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }

    private void handleAudioContentUpdate() {
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }

    public void getMoreAlbumList(String keyWord) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMvpView().showLoading();
            Map<String, String> map = new ArrayMap<String, String>();
            map.put("q", keyWord);
            map.put("page", String.valueOf(pager));

            CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
                @Override
                public void onSuccess(SearchAlbumList searchAlbumList) {
                    getMvpView().dismissLoading();
                    // The boolean tells the view whether this is the last page. With
                    // getTotalPage() of 3, pages 1 and 2 pass false and page 3 passes true; a
                    // total of 0 gives true even on page 1.
                    if (pager < searchAlbumList.getTotalPage()) {
                        getMvpView().onSearchDone(searchAlbumList.getAlbums(), false);
                    } else {
                        getMvpView().onSearchDone(searchAlbumList.getAlbums(), true);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // A page that did not come is asked for again by the next load-more.
                    if (pager > 1) {
                        pager--;
                    }
                    getMvpView().dismissLoading();
                    StockholmLogger.e("FmSearchAlbumMorePresenter", message);
                }
            });
        } else if (pager > 1) {
            pager--;
        }
    }

    public void loadMore(String keyword) {
        // The page is advanced before the request, so the first loadMore asks for page 2; it
        // goes back when no page comes.
        pager += 1;
        getMoreAlbumList(keyword);
    }

    public void destroy() {
        eventBus.unsubscribe();
    }
}
