/*
 * Drives the album recommendation screen. On init it subscribes to audio-content events, shows the
 * stored audio content, and, when the network is up, sends three independent SDK requests for hot
 * words, recommended album groups and rank lists. Each callback checks that the view is still
 * present before pushing results to it. Searches share the latest keyword and two result lists
 * between the album and track callbacks. Playback is sent to the device through AudioHelper, and
 * waitForDevice keeps the loading indicator until a content update arrives. destroy drops the
 * event subscriptions.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.AlbumRecommendHelper;
import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmAlbumCategoryView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.ranks.RankList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FmAlbumRecommendPresenter extends BasePresenter<FmAlbumCategoryView> {
    @Inject
    Context context;
    @Inject
    AudioHelper audioHelper;
    @Inject
    RxEventBus eventBus;
    @Inject
    AlbumRecommendHelper albumRecommendHelper;
    @Inject
    FmRepository fmRepository;
    /**
     * Holds the content read by initAudioContent; event updates read the repository again instead
     * of this field.
     */
    private AudioContentModel audioContentModel;
    /**
     * Set by tellDevicePlay and cleared by the first content update after it, so only that update
     * dismisses the loading.
     */
    private boolean waitForDevice = false;
    /**
     * Both lists are created fresh by doSearch and shared by the two search callbacks and
     * clearList; they stay null until the first search.
     */
    private List<Album> albumList;
    private List<Track> trackList;
    /**
     * The keyword of the latest search.
     */
    private String searchKeyWord;

    /**
     * Subscriptions and stored content come first, so the view shows the stored audio even
     * offline.
     */
    public void init() {
        subscribeEventBus();
        initAudioContent();
        // Without a network none of the three requests is sent; getRecommend and getRankList are
        // public and can be called again later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getHotWords();
            getRecommend();
            getRankList();
        }
    }

    public void initAudioContent() {
        audioContentModel = fmRepository.getAudioContent();
        // The repository may return null when nothing is stored; the view then keeps its current
        // audio state.
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }

    private void subscribeEventBus() {
        // Both event types lead to the same refresh; the subscriptions stay until destroy calls
        // unsubscribe.
        eventBus.subscribe(AudioContentUpdateEvent.class, event -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, event -> handleAudioContentUpdate());
    }

    private void handleAudioContentUpdate() {
        if (waitForDevice) {
            waitForDevice = false;
            getMvpView().dismissLoading();
        }
        // Reads the repository afresh rather than audioContentModel, so the view shows what the
        // event stored.
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }

    private void getHotWords() {
        Map<String, String> map = new HashMap<>();
        // top=5 is the only request parameter.
        map.put("top", "5");
        CommonRequest.getHotWords(map, new IDataCallBack<HotWordList>() {
            @Override
            public void onSuccess(HotWordList hotWordList) {
                // Drops the result when the view is gone or its fragment is detached; the cast
                // requires the view to be a BaseFragment.
                if (getMvpView() == null || ((BaseFragment) getMvpView()).isDetached()) {
                    return;
                }
                getMvpView().hotWordGot(hotWordList.getHotWordList());
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged; the view gets no hot-word callback.
                StockholmLogger.e("FmAlbumRecommendPresenter", "get hot word error" + message);
            }
        });
    }

    public void getRecommend() {
        // Loading is shown before the request and dismissed in both callbacks, unless the view has
        // gone by then.
        getMvpView().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("display_count", "3");
        map.put("count", "4");
        CommonRequest.getDiscoveryRecommendAlbums(map, new IDataCallBack<DiscoveryRecommendAlbumsList>() {
            @Override
            public void onSuccess(DiscoveryRecommendAlbumsList discoveryRecommendAlbumsList) {
                if (getMvpView() == null || ((BaseFragment) getMvpView()).isDetached()) {
                    return;
                }
                getMvpView().dismissLoading();
                processRecommend(discoveryRecommendAlbumsList);
            }

            @Override
            public void onError(int code, String message) {
                if (getMvpView() == null || ((BaseFragment) getMvpView()).isDetached()) {
                    return;
                }
                // Loading is dismissed before the error callback so the view can show its error
                // state.
                getMvpView().dismissLoading();
                getMvpView().onGetRecommendError();

            }
        });
    }

    /**
     * Walks backwards so remove(i) does not shift entries still to be visited: removing index 2 of
     * 4 leaves indices 0 and 1 in place. Groups that fail verifyCategory are dropped and the rest
     * get a display name. The SDK list is changed in place, then handed to the view once.
     */
    private void processRecommend(DiscoveryRecommendAlbumsList discoveryRecommendAlbumsList) {
        for (int i = discoveryRecommendAlbumsList.getDiscoveryRecommendAlbumses().size() - 1; i >= 0; i--) {
            DiscoveryRecommendAlbums discoveryRecommendAlbums = discoveryRecommendAlbumsList.getDiscoveryRecommendAlbumses().get(i);
            // Example: groups A, B, C where B fails the check: i=2 names C, i=1 removes B, i=0
            // names A, leaving [A, C].
            if (!albumRecommendHelper.verifyCategory(discoveryRecommendAlbums.getCategoryId())) {
                discoveryRecommendAlbumsList.getDiscoveryRecommendAlbumses().remove(i);
            } else {
                discoveryRecommendAlbumsList.getDiscoveryRecommendAlbumses().get(i).setCategoryName(albumRecommendHelper.getCategoryName(discoveryRecommendAlbums.getCategoryId()));
            }
        }
        getMvpView().onGetRecommend(discoveryRecommendAlbumsList);
    }

    public void getRankList() {
        // Sends rank_type 1; this request shows no loading and checks only that the view is
        // non-null.
        Map<String, String> map = new ArrayMap<>();
        map.put("rank_type", "1");
        CommonRequest.getRankList(map, new IDataCallBack<RankList>() {
            @Override
            public void onSuccess(RankList rankList) {
                if (getMvpView() != null) {
                    // Walks backwards, as processRecommend does, so remove(i) keeps the indices
                    // still to visit valid; a rank is dropped when its key equals any of the four
                    // XMLY_EMPTY_RANK constants.
                    for (int i = rankList.getRankList().size() - 1; i >= 0; i--) {
                        if (Constant.XMLY_EMPTY_RANK_1.equals(rankList.getRankList().get(i).getRankKey())
                                || Constant.XMLY_EMPTY_RANK_2.equals(rankList.getRankList().get(i).getRankKey())
                                || Constant.XMLY_EMPTY_RANK_3.equals(rankList.getRankList().get(i).getRankKey())
                                || Constant.XMLY_EMPTY_RANK_4.equals(rankList.getRankList().get(i).getRankKey())) {
                            rankList.getRankList().remove(i);
                        }
                    }
                    // The view gets the filtered list, which is empty when every rank was dropped.
                    getMvpView().onGetRankSuccess(rankList.getRankList());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getMvpView() != null) {
                    getMvpView().onGetRankError();
                }
            }
        });


    }

    /**
     * Fresh lists for each search. The two requests run independently and each passes both lists
     * to the view, so the first callback shows the other list still empty. Answers to an earlier
     * keyword are dropped.
     */
    public void doSearch(String keyWord) {
        // The keyword is stored before either request starts, so both callbacks of this search
        // compare against it.
        searchKeyWord = keyWord;
        albumList = new ArrayList<>();
        trackList = new ArrayList<>();
        searchAlbum(keyWord);
        searchTrack(keyWord);
    }

    private void searchAlbum(String keyWord) {
        Map<String, String> map = new ArrayMap<>();
        map.put("q", keyWord);
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList searchAlbumList) {
                // keyWord is the argument captured for this request and searchKeyWord the latest
                // search; the check compares strings only, so a repeated search with the same
                // keyword also accepts answers from the earlier one.
                if (getMvpView() == null || !keyWord.equals(searchKeyWord)) {
                    return;
                }
                // Clearing before refilling keeps the list at three albums or fewer, even when a
                // callback arrives twice.
                albumList.clear();
                if (searchAlbumList.getAlbums() != null) {
                    // Keeps the first three: 10 results add indices 0 to 2, 2 results are added
                    // whole, and null adds nothing but still reports the empty list.
                    if (searchAlbumList.getAlbums().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            albumList.add(searchAlbumList.getAlbums().get(i));
                        }
                    } else {
                        albumList.addAll(searchAlbumList.getAlbums());
                    }
                }
                // Passes the current trackList too, which is still empty if the track search has
                // not answered.
                getMvpView().onSearchDone(true, albumList, trackList);
            }

            @Override
            public void onError(int code, String message) {
                // Only logged; the lists keep what they held and the view is not told.
                StockholmLogger.e("FmAlbumRecommendPresenter", message);
            }
        });
    }


    private void searchTrack(String keyWord) {
        Map<String, String> map = new ArrayMap<>();
        map.put("q", keyWord);
        CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
            @Override
            public void onSuccess(SearchTrackList searchTrackList) {
                if (getMvpView() == null || !keyWord.equals(searchKeyWord)) {
                    return;
                }
                // Same rules as the album search: clear, keep at most three tracks, then report
                // both lists.
                trackList.clear();
                if (searchTrackList.getTracks() != null) {
                    if (searchTrackList.getTracks().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            trackList.add(searchTrackList.getTracks().get(i));
                        }
                    } else {
                        trackList.addAll(searchTrackList.getTracks());
                    }
                }
                // albumList may still be empty here if the album search has not answered yet.
                getMvpView().onSearchDone(true, albumList, trackList);
            }

            @Override
            public void onError(int code, String message) {
                StockholmLogger.e("FmAlbumRecommendPresenter", message);
            }
        });
    }

    /**
     * Does nothing before the first doSearch, while both lists are null; otherwise it empties both
     * shared lists and reports the empty result.
     */
    public void clearList() {
        if (trackList != null && albumList != null) {
            trackList.clear();
            albumList.clear();
            getMvpView().onSearchDone(true, albumList, trackList);
        }
    }

    /**
     * Marks the wait before sending, so a content-update event can dismiss the loading; the
     * controlDevice callback dismisses it as well.
     */
    public void tellDevicePlay(Track track, int pos) {
        waitForDevice = true;
        audioHelper.controlDevice(Convert.convertToControlBean(track, pos), () -> getMvpView().dismissLoading());
        // Loading is shown after the control request has been handed to AudioHelper.
        getMvpView().showLoading();
    }

    /**
     * Drops the event-bus subscriptions made in init; SDK requests in flight still call back and
     * rely on their own view checks.
     */
    public void destroy() {
        eventBus.unsubscribe();
    }
}
