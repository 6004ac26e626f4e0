/*
 * Drives a paged track search list and keeps the view's now-playing audio in step with the
 * repository. It also sends a chosen track to a device through AudioHelper. init subscribes to
 * audio-content and sync events and pushes the stored content once. loadMore advances the shared
 * pager field, getMoreTrackList requests that page, and its failure paths roll it back. The
 * waitForDevice flag links tellDevicePlay to handleAudioContentUpdate, so a content update can
 * close the loading indicator opened for a device request.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmTrackSearchMoreView;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Map;

import javax.inject.Inject;

public class FmSearchTrackMorePresenter extends BasePresenter<FmTrackSearchMoreView> {
    @Inject
    AudioHelper audioHelper;

    @Inject
    RxEventBus eventBus;

    @Inject
    FmRepository fmRepository;

    @Inject
    Context context;

    /**
     * Current search page, starting at 1; the decrements only happen above 1.
     */
    private int pager = 1;
    /**
     * Set by tellDevicePlay and cleared only by handleAudioContentUpdate.
     */
    private boolean waitForDevice = false;

    @Inject
    public FmSearchTrackMorePresenter() {
    }

    public void init() {
        subscribeEventBus();
        initAudioContent();
    }

    private void subscribeEventBus() {
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> handleAudioContentUpdate());
    }

    public void initAudioContent() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }

    private void handleAudioContentUpdate() {
        // The loading indicator from tellDevicePlay is hidden by whichever comes first, this
        // update or the controlDevice callback. The callback does not clear the flag, so a later
        // update still runs this branch once.
        if (waitForDevice) {
            waitForDevice = false;
            getMvpView().dismissLoading();
        }
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }

    public void getMoreTrackList(String keyword) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMvpView().showLoading();
            Map<String, String> map = new ArrayMap<String, String>();
            map.put("q", keyword);
            map.put("page", String.valueOf(pager));

            CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
                @Override
                public void onSuccess(SearchTrackList searchTrackList) {
                    getMvpView().dismissLoading();
                    // With getTotalPage() of 2, page 1 passes false and page 2 passes true.
                    if (pager < searchTrackList.getTotalPage()) {
                        getMvpView().onSearchDone(searchTrackList.getTracks(), false);
                    } else {
                        getMvpView().onSearchDone(searchTrackList.getTracks(), true);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // On error the loading indicator is hidden and the list is left unchanged; the
                    // next load-more asks for the page again.
                    if (pager > 1) {
                        pager--;
                    }
                    getMvpView().dismissLoading();
                }
            });
        } else if (pager > 1) {
            pager--;
        }
    }

    public void loadMore(String keyword) {
        pager += 1;
        getMoreTrackList(keyword);
    }

    public void tellDevicePlay(Track track, int index) {
        waitForDevice = true;
        getMvpView().showLoading();
        // The track and its list index are converted into the bean that AudioHelper sends.
        audioHelper.controlDevice(Convert.convertToControlBean(track, index), () -> {
            getMvpView().dismissLoading();
        });
    }

    public void destroy() {
        eventBus.unsubscribe();
    }
}
