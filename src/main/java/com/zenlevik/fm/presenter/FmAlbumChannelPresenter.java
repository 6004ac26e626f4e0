/*
 * Drives the paged track list of one album channel. init resets state, then starts a history
 * lookup through FmService and a first-page request through CommonRequest; processTracks merges
 * each page into trackBeanList and passes it to the view. loadMore appends the next page, and a
 * ProgramSelectedEvent jumps to another page and rebuilds the list. The AudioContentModel stored
 * in FmRepository decides which row shows as selected and playing, and bus events re-apply that
 * marking. A tapped row becomes an absolute album index sent to the device via AudioHelper. init
 * must run first, since it creates the list and sets albumId.
 */
package com.zenlevik.fm.presenter;

import android.util.ArrayMap;

import com.zenlevik.api.setting.fm.AlbumTrackResp;
import com.zenlevik.api.setting.fm.FmContent;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.bean.event.AlbumDetailEvent;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.bean.event.PlayChannelEvent;
import com.zenlevik.fm.bean.event.ProgramSelectedEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmAlbumChannelView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FmAlbumChannelPresenter extends BasePresenter<FmAlbumChannelView> {

    private AudioHelper audioHelper;
    private FmRepository fmRepository;
    private FmService fmService;
    private RxEventBus eventBus;
    private PluginPreference pluginPreference;
    /**
     * Stays -1 until the history request succeeds; refreshTrackList reads -1 as no history
     * item.
     */
    private int historyAlbumId = -1;
    private String albumId;
    /**
     * Created in init; a reset page clears and refills it, later pages append to it, and
     * refreshTrackList marks its rows in place.
     */
    private List<TrackBean> trackBeanList;
    /**
     * 1-based page last requested; loadMore advances it before the request and onError steps it
     * back.
     */
    private int pager = 1;
    /**
     * True when the next response replaces the list (first page or a jump), false for appended
     * load-more pages.
     */
    private boolean reset = true;
    /**
     * Set by a page jump and cleared only by init; tellDevicePlay reads it to add the page offset.
     */
    private boolean jumpPage = false;
    /**
     * The page the list starts at after a jump; loadMore appends later pages below it.
     */
    private int jumpPager = 1;

    @Inject
    public FmAlbumChannelPresenter(AudioHelper audioHelper,
                                   FmRepository fmRepository,
                                   FmService fmService,
                                   PluginPreference pluginPreference,
                                   RxEventBus eventBus) {
        this.audioHelper = audioHelper;
        this.fmRepository = fmRepository;
        this.fmService = fmService;
        this.pluginPreference = pluginPreference;
        this.eventBus = eventBus;
    }

    /**
     * Per-album entry point. Resets paging and the list, then issues the history request and the
     * first-page request. Each call replaces the bus subscriptions of the one before.
     */
    public void init(String id) {
        albumId = id;

        pager = 1;
        reset = true;
        jumpPage = false;
        eventBus.unsubscribe();
        trackBeanList = new ArrayList<>();
        pluginPreference.setNotShowNetState(true);

        subscribeEventBus();
        getMvpView().showLoading();

        // The two requests are independent, so the history item may reach the view before or after
        // the first page.
        getHistoryTrack(albumId);

        getTracks();
    }

    private void subscribeEventBus() {
        eventBus.subscribe(ProgramSelectedEvent.class, event -> handleProgramSelect(event));
        eventBus.subscribe(AudioContentUpdateEvent.class, event -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, event -> handleAudioContentUpdate());
    }

    private void handleProgramSelect(ProgramSelectedEvent event) {
        // Choosing the page already shown does nothing. For example, choosing page 3 from page 1
        // sets pager and jumpPager to 3, and only page 3 is requested and shown.
        if (event.getPager() != pager) {
            jumpPage = true;
            pager = event.getPager();
            jumpPager = pager;
            reset = true;
            getMvpView().showLoading();
            getTracks();
        }
    }

    private void getHistoryTrack(String albumId) {
        fmService.getAlbumTrack(albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albumTrackResp -> {
                    if (albumTrackResp.isSuccess()) {
                        // Recorded before the same-album check, so refreshTrackList can still
                        // match it when the history row is hidden.
                        historyAlbumId = albumTrackResp.getData().getAlbumId();
                        StockholmLogger.i("FmAlbumChannelPresenter", "get album track success");
                        AudioContent audioContent = Convert.fromAudioContentModel(fmRepository.getAudioContent());
                        // With no stored content, the history item is not shown.
                        if (audioContent != null) {
                            // 储存的 AudioContent 如果和这个专辑相同则不显示历史播放记录那个item
                            FmContent fmContent = FmContent.fromJson(audioContent.getExtra());
                            if (!albumId.equals(fmContent.getAlbumId())) {
                                getMvpView().showHistory(albumTrackResp.getData());
                            }
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    StockholmLogger.e("FmAlbumChannelPresenter", "error" + e.getMessage());
                });
    }

    public void getTracks() {
        Map<String, String> map = new ArrayMap<>();
        map.put("album_id", albumId);
        map.put("sort", "asc");
        // Pages are requested in ascending order, which the page-offset arithmetic in
        // tellDevicePlay depends on.
        map.put("page", String.valueOf(pager));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(TrackList trackList) {
                // The response comes back asynchronously and is dropped if the view is gone or its
                // fragment is detached; the view must be a BaseFragment for this cast.
                if (null != getMvpView() && !((BaseFragment) getMvpView()).isDetached()) {
                    getMvpView().dismissLoading();
                    processTracks(trackList);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                StockholmLogger.e("FmAlbumChannelPresenter", message);
                // A load-more page that did not come is asked for again by the next load-more.
                if (!reset) {
                    pager--;
                }
                if (null != getMvpView()) {
                    getMvpView().dismissLoading();
                }
            }
        });
    }

    private void processTracks(TrackList trackList) {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        FmContent fmContent = null;
        if (audioContentModel != null) {
            fmContent = FmContent.fromJson(audioContentModel.extra);
        }

        // Only a reset page posts the album totals, letting the detail presenter rebuild its page
        // ranges, and empties the list before refilling it.
        if (reset) {
            AlbumDetailEvent albumDetailEvent = new AlbumDetailEvent(trackList.getTotalPage(), trackList.getTotalCount(), pager, trackList.getAlbumIntro());
            eventBus.post(albumDetailEvent);
            trackBeanList.clear();
        }
        for (Track t : trackList.getTracks()) {
            TrackBean trackBean = Convert.fromTrack(t);
            // A row is selected when its id equals the stored trackId, and every row gets the same
            // play flag from the stored play state.
            trackBean.setSelect(fmContent != null && Long.parseLong(fmContent.getTrackId()) == t.getDataId());
            trackBean.setPlay(audioContentModel != null && audioContentModel.playState == Constant.PLAY_STATE_PLAY);
            trackBeanList.add(trackBean);
        }
        // The flag tells the view whether the last page has been reached, e.g. true once pager
        // equals totalPage.
        getMvpView().onGetDetailSuccess(trackBeanList, pager >= trackList.getTotalPage());
    }

    public void loadMore() {
        // pager moves first so getTracks asks for the next page, and reset is false so the
        // response is appended.
        pager++;
        reset = false;
        getTracks();
    }

    private void handleAudioContentUpdate() {
        refreshTrackList();
    }

    private void refreshTrackList() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            // 获取 json 转为 FmContent，取出里面的 trackId，如果和列表中的节目相同则显示选中图标
            FmContent fmContent = FmContent.fromJson(audioContentModel.extra);
            // Only rows already loaded are re-marked; nothing is fetched again.
            for (int i = 0; i < trackBeanList.size(); i++) {
                trackBeanList.get(i).setSelect(trackBeanList.get(i).getDataId() == Long.parseLong(fmContent.getTrackId()));
                trackBeanList.get(i).setPlay(audioContentModel.playState == Constant.PLAY_STATE_PLAY);
            }
            // 判断历史记录这项是否和当前播放的相同
            boolean historySelected = historyAlbumId != -1 && String.valueOf(historyAlbumId).equals(fmContent.getAlbumId());

            // historySelected tells the view whether to highlight the history item.
            getMvpView().refreshData(historySelected);
        }
    }

    public void destroy() {
        // Removes the handlers registered in init.
        eventBus.unsubscribe();
    }

    /**
     * @param index 跳页之后，index 需要加上 (jumpPager - 1) * 20
     */
    public void tellDevicePlay(Track track, int index) {
        // Example: after jumping to page 3, row 4 maps to 4 + (3 - 1) * 20 = 44; pages loaded
        // below it stay offset by the page jumped to. Without a jump, loadMore pages accumulate in
        // one list, so the index is already absolute.
        int realIndex;
        if (jumpPage) {
            realIndex = index + (jumpPager - 1) * Constant.PER_PAGE_COUNT;
        } else {
            realIndex = index;
        }
        playOnDevice(track, realIndex);
    }

    private void playOnDevice(Track track, int realIndex) {
        // The PlayChannelEvent is posted before the device call; the callback dismisses the
        // loading shown just before it.
        eventBus.post(new PlayChannelEvent());
        getMvpView().showLoading();
        audioHelper.controlDevice(Convert.convertToControlBean(track, realIndex), () -> {
            getMvpView().dismissLoading();
        });
    }

    public void playHistory(AlbumTrackResp.DataBean dataBean) {
        // A bare Track is built that carries only the album id from the history data.
        Track track = new Track();
        SubordinatedAlbum album = new SubordinatedAlbum();
        album.setAlbumId(dataBean.getAlbumId());
        track.setAlbum(album);
        // The history index is the place in the whole album, whatever page the list shows.
        playOnDevice(track, dataBean.getIndex());
    }
}
