/*
 * Shows the current audio on the cover view and animates a wave while it plays. Each load from the
 * repository happens at init and on every AudioContentUpdateEvent or SyncRecordEvent. A load
 * either starts a self-repeating handler message that sends a random wave height every 100 ms, or
 * stops it and resets the wave. onDestroy must be called to unsubscribe and to stop the loop.
 */
package com.zenlevik.fm.presenter;

import android.os.Message;

import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmPlayControlCoverView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.WeakHandler;

public class FmPlayCoverPresenter extends BasePresenter<FmPlayControlCoverView> {
    private FmRepository fmRepository;
    private AudioContent audioContent;
    private RxEventBus eventBus;
    private boolean isPlaying = false;
    /**
     * Message 1 reposts itself, so the loop runs until removeMessages(1) is called. Heights are
     * whole numbers from 1 to 10, since Math.random()*10+1 lies in [1, 11) and the cast truncates.
     */
    private WeakHandler handler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int waveHeight = (int) (Math.random() * 10 + 1);
                getMvpView().updateWave(waveHeight);
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };

    public FmPlayCoverPresenter(FmRepository fmRepository, RxEventBus eventBus) {
        this.fmRepository = fmRepository;
        this.eventBus = eventBus;
    }

    public void init() {
        initAudioContent();
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> {
            handleAudioContentUpdate();
        });
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> {
            handleAudioContentUpdate();
        });
    }


    private void handleAudioContentUpdate() {
        initAudioContent();
    }

    private void initAudioContent() {
        audioContent = Convert.fromAudioContentModel(fmRepository.getAudioContent());
        getMvpView().showAudioDetail(audioContent);
        // play state 0 animates the wave, anything else resets it
        if(audioContent.getPlayState() == Constant.PLAY_STATE_PLAY) {
            // Removing first keeps a reload during playback from queuing a second loop, which
            // would double the update rate.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        } else {
            handler.removeMessages(1);
            getMvpView().updateWave(-1);
        }
    }

    public void onDestroy(){
        eventBus.unsubscribe();
        handler.removeMessages(1);
    }
}
