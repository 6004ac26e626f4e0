/*
 * Intent service that fetches the current track from FmService, stores it in FmRepository and
 * posts AudioContentUpdateEvent on the event bus. PushReceiver starts it for the media-state push.
 * onCreate injects the dependencies through a ServiceComponent built on the application component,
 * so they are set before onHandleIntent runs. The request subscribes on the io scheduler and
 * delivers its result on the main thread, so onHandleIntent returns right after subscribing.
 */
package com.zenlevik.fm.push;

import android.app.IntentService;
import android.content.Intent;

import com.zenlevik.api.setting.fm.CurrentTrackResp;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerServiceComponent;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.bus.RxEventBus;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncPlayStateService extends IntentService {

    @Inject RxEventBus eventBus;
    @Inject FmService fmService;

    @Inject FmRepository fmRepository;


    public SyncPlayStateService() {
        super("SyncPlayStateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast needs the app's Application to be FmApplication; any other class throws
        // ClassCastException here.
        ApplicationComponent applicationComponent = ((FmApplication) getApplication())
                .getApplicationComponent();
        DaggerServiceComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        getCurrentTrack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unsubscribe();
    }

    private void getCurrentTrack() {
        fmService.getCurrentTrack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentTrackResp -> {
                    // A response that is not successful is dropped without a log, and only errors
                    // raised by the observable reach the error callback.
                    if(currentTrackResp.isSuccess()){
                        StockholmLogger.i("SyncPlayStateService", "get current track success");
                        processAudioContent(currentTrackResp);
                    }
                }, e->{
                    StockholmLogger.e("SyncPlayStateService", "error"+e.getMessage());
                });
    }

    private void processAudioContent(CurrentTrackResp currentTrackResp) {
        // A play state of -1 means there is no valid track to store
        if (currentTrackResp.getData() == null || currentTrackResp.getData().getPlayState() == -1) {
            return;
        }
        // The repository is written before the event is posted, so subscribers that react to the
        // event can read the new content.
        fmRepository.saveAudioContent(currentTrackResp.getData());
        eventBus.post(new AudioContentUpdateEvent());
    }
}
