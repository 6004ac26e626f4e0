/*
 * Presents the track list of the album that is currently playing and keeps its selected and
 * playing marks in step with the device. init has to run first: it subscribes to content events,
 * reads the stored content and takes the album and track ids from its extra JSON. getTracks and
 * getMoreTracks fetch pages in ascending order and append them to one list of TrackBeans.
 * playTrack sends a control request, and each content event re-marks the list and tells the view
 * which row to refresh. onDestroy drops the subscriptions.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.api.setting.fm.FmContent;
import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmPlayControlListView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FmPlayControlListPresenter extends BasePresenter<FmPlayControlListView> {

    @Inject
    AudioHelper audioHelper;
    @Inject
    Context context;
    @Inject
    RxEventBus eventBus;
    @Inject
    FmRepository fmRepository;
    /**
     * Grows page by page; handleAudioContentUpdate re-marks every entry in it.
     */
    private List<TrackBean> trackBeanList;
    /**
     * 1-based page number. getMoreTracks advances it before requesting (a failed page moves it
     * back), and each page is appended to trackBeanList.
     */
    private int pager = 1;
    private FmContent fmContent;
    private AudioContent audioContent;


    public void init() {
        eventBus.subscribe(AudioContentUpdateEvent.class, event -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, event -> handleAudioContentUpdate());
        audioContent = Convert.fromAudioContentModel(fmRepository.getAudioContent());
        // The album id for the requests and the track id for the select mark both come from the
        // stored content's extra JSON.
        fmContent = FmContent.fromJson(audioContent.getExtra());
        trackBeanList = new ArrayList<>();
    }


    /**
     * Requests the page held in pager; getMoreTracks advances it before calling this.
     */
    public void getTracks() {
        Map<String, String> map = new ArrayMap<>();
        map.put("album_id", fmContent.getAlbumId());
        map.put("sort", "asc");
        map.put("page", String.valueOf(pager));
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                processTracks(trackList);
            }

            @Override
            public void onError(int code, String message) {
                StockholmLogger.e("FmPlayControlListPresenter", message);
                // A page that did not come is asked for again by the next load-more.
                if (pager > 1) {
                    pager--;
                }

            }
        });
    }

    private void processTracks(TrackList trackList) {
        for (int i = 0; i < trackList.getTracks().size(); i++) {
            Track track = trackList.getTracks().get(i);
            TrackBean trackBean = Convert.fromTrack(track);
            // Example: a stored track id of 42 selects only the track with data id 42;
            // Long.parseLong throws if the stored id is not a number.
            trackBean.setSelect(fmContent != null && Long.parseLong(fmContent.getTrackId()) == track.getDataId());
            // Every row gets the same play flag, read from the content stored at init.
            trackBean.setPlay(audioContent != null && audioContent.getPlayState() == Constant.PLAY_STATE_PLAY);
            trackBeanList.add(trackBean);
        }
        // second argument: true once the last page has been loaded
        getMvpView().onAlbumGot(trackBeanList, pager >= trackList.getTotalPage());

    }

    /**
     * Advances first, so the request asks for the next page; a failed request moves pager back.
     */
    public void getMoreTracks() {
        pager++;
        getTracks();
    }

    /**
     * Loading stays until the control callback or the next content event dismisses it.
     */
    public void playTrack(Track track, int position) {
        getMvpView().showLoading();
        audioHelper.controlDevice(Convert.convertToControlBean(track, position), () -> getMvpView().dismissLoading());
    }

    private void handleAudioContentUpdate() {
        // Any content event ends the loading started by playTrack.
        getMvpView().dismissLoading();
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        // Stays 0 when nothing is stored or no row matches, so refreshData then receives 0.
        int pos = 0;
        if (audioContentModel != null) {
            FmContent fmContent = FmContent.fromJson(audioContentModel.extra);
            for (int i = 0; i < trackBeanList.size(); i++) {
                // Only the row whose id equals the stored track id is selected, and all rows take
                // the stored play state.
                trackBeanList.get(i).setSelect(trackBeanList.get(i).getDataId() == Long.parseLong(fmContent.getTrackId()));
                trackBeanList.get(i).setPlay(audioContentModel.playState == Constant.PLAY_STATE_PLAY);
                if (trackBeanList.get(i).getDataId() == Long.parseLong(fmContent.getTrackId())) {
                    pos = i;
                }
            }
        }
        getMvpView().refreshData(pos);

    }

    public void onDestroy() {
        eventBus.unsubscribe();
    }
}
