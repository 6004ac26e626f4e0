/*
 * Drives the album detail view: init subscribes to bus events, asks the server whether the album
 * is subscribed, and shows the locally stored audio content. Subscribe and unsubscribe calls go
 * out only when the network is available, run on the IO scheduler, and report back on the main
 * thread. They toggle the view's loading state and post a bus event on success. audioContentModel
 * is shared between the audio loaders and unSubscribeAlbum, which uses it to refuse removing the
 * album now playing, and destroy resets a preference flag and calls the bus's unsubscribe.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.api.setting.fm.FmContent;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.api.setting.fm.SubscribeAlbumReq;
import com.zenlevik.fm.R;
import com.zenlevik.fm.bean.AlbumBean;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AlbumDetailEvent;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.bean.event.FmAlbumRemoveEvent;
import com.zenlevik.fm.bean.event.FmAlbumSubscribeEvent;
import com.zenlevik.fm.bean.event.PlayChannelEvent;
import com.zenlevik.fm.bean.event.ProgramSelectedEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmAlbumDetailView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.NetworkUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class FmAlbumDetailPresenter extends BasePresenter<FmAlbumDetailView> {

    private Context context;
    private FmService fmService;
    private AudioContentModel audioContentModel;
    private RxEventBus eventBus;
    private FmRepository fmRepository;
    private PluginPreference pluginPreference;
    @SuppressWarnings("FieldCanBeLocal")
    private boolean waitForDevice;

    @Inject
    public FmAlbumDetailPresenter(Context context, FmService fmService, FmRepository fmRepository,
                                  PluginPreference pluginPreference, RxEventBus eventBus) {
        this.context = context;
        this.fmService = fmService;
        this.fmRepository = fmRepository;
        this.pluginPreference = pluginPreference;
        this.eventBus = eventBus;
    }

    /**
     * 初始化方法
     *
     * @param albumId id
     */
    public void init(int albumId) {
        // Bus subscriptions come first, so events posted while the subscribe-state request and the
        // audio load run are not missed.
        subscribeEventBus();
        checkSubscribeState(albumId);
        initAudioContent();
    }

    private void subscribeEventBus() {
        // Audio-content and sync-record events both reload the audio content from the repository,
        // while the album detail event carries the channel total that the view shows.
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> handleAudioContentUpdate());
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> handleAudioContentUpdate());
        eventBus.subscribe(ProgramSelectedEvent.class, programSelectedEvent -> handleProgramSelect());
        eventBus.subscribe(AlbumDetailEvent.class, this::handleAlbumDetail);
        eventBus.subscribe(PlayChannelEvent.class, playChannelEvent -> waitForDevice = true);
    }

    private void handleAlbumDetail(AlbumDetailEvent event) {
        getMvpView().showChannelCount(event.getTotalCount());
    }

    private void handleProgramSelect() {
        getMvpView().programSelect();
    }

    public void initAudioContent() {
        audioContentModel = fmRepository.getAudioContent();
        // With nothing stored, the view is left as it is and the cached model stays null, which
        // also turns off the now-playing check in unSubscribeAlbum.
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }

    /**
     * 检查专辑是否订阅
     *
     * @param albumId id
     */
    public void checkSubscribeState(int albumId) {
        // The album id is sent as a string, and only the subscribed case reaches the view; an
        // unsubscribed or failed answer leaves it unchanged apart from a log entry.
        fmService.getSubscribeState(String.valueOf(albumId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribeStateResp -> {
                    if (subscribeStateResp.isSuccess() && subscribeStateResp.getData().isSubscribed()) {
                        getMvpView().onSubscribeSuccess();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    StockholmLogger.e("FmAlbumDetailPresenter", throwable.getMessage());
                });
    }

    /**
     * 订阅专辑
     *
     * @param albumBean bean
     */
    public void subscribeAlbum(AlbumBean albumBean) {

        // Without a network the call returns silently, with no loading indicator, message or
        // request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMvpView().showLoading();
            SubscribeAlbumReq subscribeAlbumReq = Convert.fromAlbum(albumBean);
            // The request is built from the bean by Convert.fromAlbum and sent off the main
            // thread, and the callbacks touch the view, hence observeOn the main thread.
            fmService.subscribeAlbum(subscribeAlbumReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonResp -> {
                        // Loading is dismissed on every answer. A failed response shows nothing,
                        // while a successful one marks the view subscribed, shows the server
                        // message and posts FmAlbumSubscribeEvent.
                        getMvpView().dismissLoading();
                        if (commonResp.isSuccess()) {
                            getMvpView().onSubscribeSuccess();
                            getMvpView().showMsg(commonResp.getMsg());
                            eventBus.post(new FmAlbumSubscribeEvent());
                        }
                    }, throwable -> {
                        getMvpView().dismissLoading();
                        StockholmLogger.e("FmAlbumDetailPresenter", throwable.getMessage());
                    });
        }
    }

    /**
     * 删除订阅的专辑
     *
     * @param albumId id
     */
    public void unSubscribeAlbum(int albumId) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            //预防用户删除正在播放专辑
            if (audioContentModel != null) {
                // The cached model's extra JSON holds the playing content; if its album id equals
                // albumId, for example playing album 42 and removing 42, a message is shown and no
                // request is made.
                FmContent fmContent = FmContent.fromJson(audioContentModel.extra);
                // The check uses the model cached by initAudioContent and refreshed by
                // handleAudioContentUpdate.
                if (fmContent != null && Integer.parseInt(fmContent.getAlbumId()) == albumId) {
                    getMvpView().showMsg(context.getString(R.string.fm_can_not_delete_album));
                    return;
                }
            }

            // Reached when no audio is cached, the extra JSON gives null, or the album ids differ.
            getMvpView().showLoading();
            fmService.unSubscribeAlbum(String.valueOf(albumId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonResp -> {
                        getMvpView().dismissLoading();
                        if (commonResp.isSuccess()) {
                            getMvpView().onUnSubscribeSuccess();
                            getMvpView().showMsg(commonResp.getMsg());
                            // The removal event carries albumId for whoever handles
                            // FmAlbumRemoveEvent.
                            FmAlbumRemoveEvent fmAlbumRemoveEvent = new FmAlbumRemoveEvent();
                            fmAlbumRemoveEvent.setAlbumId(albumId);
                            eventBus.post(fmAlbumRemoveEvent);
                        }
                    }, throwable -> {
                        // Errors only dismiss loading and log the message, and the view gets no
                        // error callback.
                        getMvpView().dismissLoading();
                        StockholmLogger.e("FmAlbumDetailPresenter", throwable.getMessage());
                    });
        }
    }

    private void handleAudioContentUpdate() {
        // This reads the repository again each time and keeps it for unSubscribeAlbum's check.
        audioContentModel = fmRepository.getAudioContent();
        getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
    }

    public void destroy() {
        // The not-show-net-state preference is set back to false before the bus's no-argument
        // unsubscribe is called.
        pluginPreference.setNotShowNetState(false);
        eventBus.unsubscribe();
    }

}
