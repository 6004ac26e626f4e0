/*
 * Drives the play-control screen. It loads the current audio content from the repository, shows it
 * in the view, and sends play commands to the device through AudioHelper. init needs an attached
 * view because it calls getMvpView. Both AudioContentUpdateEvent and SyncRecordEvent reload the
 * content into the audioContent field and clear the loading that a command raised. destroy
 * unsubscribes from the bus.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmPlayControlView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.audio.ControlBean;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

public class FmPlayControlPresenter extends BasePresenter<FmPlayControlView> implements AudioHelper.ControlDeviceCallback {
    private Context context;
    private RxEventBus eventBus;
    private FmRepository fmRepository;
    private AudioContent audioContent;
    private AudioHelper audioHelper;
    private PluginPreference pluginPreference;
    /**
     * Holds the last command sent; each playNext, playPre or toggle call overwrites it.
     */
    private ControlBean controlBean;

    public FmPlayControlPresenter(Context context, RxEventBus eventBus, FmRepository fmRepository, AudioHelper audioHelper, PluginPreference pluginPreference) {
        this.context = context;
        this.eventBus = eventBus;
        this.fmRepository = fmRepository;
        this.audioHelper = audioHelper;
        this.pluginPreference = pluginPreference;

    }

    /**
     * Subscribing before the first read lets an update posted after init reload the view.
     * initAudioContent must come before initData because initData shows the field that
     * initAudioContent fills.
     */
    public void init() {
        subscribeEventBus();
        initAudioContent();
        initData();
    }

    private void subscribeEventBus() {
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> {
            handleAudioContentUpdate();
        });
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> {
            handleAudioContentUpdate();
        });
    }


    private void initData() {
        getMvpView().showAudioDetail(audioContent);
    }

    private void initAudioContent() {
        audioContent = Convert.fromAudioContentModel(fmRepository.getAudioContent());
    }


    /**
     * Clears the loading raised by a control command. Apart from onControlDeviceFail, this reload
     * is the only place in the presenter that dismisses it.
     */
    private void handleAudioContentUpdate() {
        initAudioContent();
        getMvpView().dismissLoading();
        getMvpView().showAudioDetail(audioContent);
    }

    public void onResume() {
        if (pluginPreference.showVolumeGuide()) {
            getMvpView().showVolumeGuide();
        }
    }

    /**
     * Stores the flag so that onResume stops showing the guide, then broadcasts the close action
     * through the context.
     */
    public void closeVolumeGuide() {
        pluginPreference.showVolumeGuide(false);
        context.sendBroadcast(new Intent("action.stockholm.plugin.CLOSE_VOLUME_GUIDE"));
    }

    /**
     * The three command methods differ only in the action code: 2 here, 3 in playPre and 4 in
     * toggle. Each passes this presenter as the callback, so a failure ends in
     * onControlDeviceFail.
     */
    public void playNext() {
        getMvpView().showLoading();
        ControlBean.ActionBean actionBean = new ControlBean.ActionBean();
        actionBean.setAction(2);
        controlBean = new ControlBean(0, actionBean, null);
        audioHelper.controlDevice(controlBean, this);
    }

    public void playPre() {
        getMvpView().showLoading();
        ControlBean.ActionBean actionBean = new ControlBean.ActionBean();
        actionBean.setAction(3);
        controlBean = new ControlBean(0, actionBean, null);
        audioHelper.controlDevice(controlBean, this);
    }

    public void toggle() {
        getMvpView().showLoading();
        ControlBean.ActionBean actionBean = new ControlBean.ActionBean();
        actionBean.setAction(4);
        controlBean = new ControlBean(0, actionBean, null);
        audioHelper.controlDevice(controlBean, this);
    }

    @Override
    public void onControlDeviceFail() {
        getMvpView().dismissLoading();
    }

    public void destroy() {
        eventBus.unsubscribe();
    }
}
