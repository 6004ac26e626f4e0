/*
 * Drives the subscribed-album screen: it pages the user's subscriptions from FmService into one
 * list, sorts it newest first, flags the album that is stored as current and hands the list to
 * FmSubscribeView. init must run first. It registers the event-bus handlers and, once storage
 * permission is held or granted, starts both the first page load and a repeating current-track
 * poll through SyncPlayRecord. Poll results with a play state other than -1 are saved to
 * FmRepository, and the stored content then sets the select and playing flags. Subscribe, remove,
 * config-sync and content-update events re-run parts of this flow, and onDestroy ends both the bus
 * handlers and the poll.
 */
package com.zenlevik.fm.presenter;

import android.Manifest;
import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.api.setting.fm.CurrentTrackResp;
import com.zenlevik.api.setting.fm.FmContent;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.api.setting.fm.MineAlbumResp;
import com.zenlevik.fm.Constant;
import com.zenlevik.fm.R;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.bean.event.FmAlbumRemoveEvent;
import com.zenlevik.fm.bean.event.FmAlbumSubscribeEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncConfigEvent;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmSubscribeView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FmSubscribePresenter extends BasePresenter<FmSubscribeView> {
    private FmService fmService;
    private Context context;
    /**
     * Static, so every instance shares one page counter; init and handleAlbumSubscribe reset it to
     * 1, loadMore advances it and a failed load moves it back.
     */
    private static int page = 1;
    /**
     * Page size sent with every subscription request; it is static and never changed in this
     * class.
     */
    private static int limit = 15;
    /**
     * Albums accumulate here across pages; only handleAlbumSubscribe clears the list.
     */
    private List<SubscribeBean> subscribeBeanList;
    private FmRepository fmRepository;
    private RxEventBus eventBus;
    private PluginPreference pluginPreference;
    private SyncPlayRecord syncPlayRecord;

    @Inject
    public FmSubscribePresenter(Context context, FmService fmService, FmRepository fmRepository, PluginPreference pluginPreference, RxEventBus eventBus, SyncPlayRecord syncPlayRecord) {
        this.context = context;
        this.fmService = fmService;
        this.fmRepository = fmRepository;
        this.eventBus = eventBus;
        this.pluginPreference = pluginPreference;
        this.syncPlayRecord = syncPlayRecord;
        this.subscribeBeanList = new ArrayList<>();
    }

    /**
     * 初始化对象
     *
     * @param fragment
     */
    public void init(final BaseFragment fragment) {
        // Resetting the shared static page makes a new screen start at page 1 even if an earlier
        // instance left the counter higher.
        page = 1;
        // Sets the not-show-net-state preference to true for the life of the screen; onStop sets
        // it back to false.
        pluginPreference.setNotShowNetState(true);
        initEventBus();
        // When the permission is already held, both loads start at once; otherwise they wait for
        // onSucceed in requestPermission.
        if (AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getMineAlbum();
            getCurrentTrack();
        } else {
            requestPermission(fragment);
        }
    }

    /**
     * 初始化事件总线
     *
     */
    private void initEventBus() {
        // SyncConfigEvent, like FmAlbumSubscribeEvent, reloads the list from the first page.
        eventBus.subscribe(FmAlbumRemoveEvent.class, event -> removeAlbum(event.getAlbumId()));
        // A content update re-reads the repository rather than waiting for the next poll.
        eventBus.subscribe(AudioContentUpdateEvent.class, event -> handleAudioContentUpdate());
        eventBus.subscribe(FmAlbumSubscribeEvent.class, event -> handleAlbumSubscribe());
        eventBus.subscribe(SyncConfigEvent.class, event -> handleAlbumSubscribe());
    }

    private void handleAlbumSubscribe() {
        page = 1;
        // processMineAlbum only appends, so the list is cleared here to stop albums already shown
        // from being added a second time.
        subscribeBeanList.clear();
        getMineAlbum();
    }

    /**
     * 申请权限
     *
     * @param fragment
     */
    private void requestPermission(final BaseFragment fragment) {
        // Request code 200 ties the rationale to this request; the rationale callback shows its
        // dialog only for that code.
        AndPermission.with(fragment).requestCode(200).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale((requestCode, rationale) -> {
            if (requestCode == 200) {
                AndPermission.rationaleDialog(fragment.getActivity(), rationale).show();
            }
        }).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                // 权限申请成功回调。
                if (AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The loads start only if the storage permission is actually held when the
                    // callback runs; otherwise nothing is loaded.
                    getMineAlbum();
                    getCurrentTrack();
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                // 权限申请失败回调。
                for (String permission : deniedPermissions) {
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        getMvpView().showLongMsg(context.getString(R.string.permission_fail_storage));
                        break;
                    }
                }
                // The activity is closed on any denial, but the storage message is shown only when
                // storage is among the denied permissions.
                fragment.getActivity().finish();
            }
        }).start();
    }

    /**
     * 获取正在播放的播放器信息
     *
     */
    private void getCurrentTrack() {
        // Each successful poll result reaches processAudioContent on the main thread, again and
        // again until onDestroy stops the poll.
        syncPlayRecord.start(this::processAudioContent);
    }

    /**
     * 处理数据
     *
     * @param currentTrackResp
     */
    private void processAudioContent(CurrentTrackResp currentTrackResp) {
        // A play state of -1 is not saved, so the repository keeps its previous content, and the
        // flags below are then set from that older content.
        if (currentTrackResp.getData().getPlayState() != -1) {
            fmRepository.saveAudioContent(currentTrackResp.getData());
        }
        refreshSubscribeList();
        getMvpView().audioContentGet(Convert.convertToAudioContent(currentTrackResp.getData()));
        // SyncRecordEvent is posted after every processed poll, whether or not the result was
        // saved.
        eventBus.post(new SyncRecordEvent());
    }

    /**
     * 获取已收藏列表
     *
     */
    private void getMineAlbum() {
        // Both the success path and the error path dismiss the indicator. A response whose
        // isSuccess is false leaves page and list unchanged.
        getMvpView().showLoading();
        fmService.getMineSubscribe(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mineAlbumResp -> {
                    getMvpView().dismissLoading();
                    if (mineAlbumResp.isSuccess()) {
                        StockholmLogger.i("FmSubscribePresenter", "get subscribe album success");
                        processMineAlbum(mineAlbumResp);
                    }
                }, throwable -> {
                    StockholmLogger.e("FmSubscribePresenter", "error" + throwable.getMessage());
                    // A page that did not come is asked for again by the next load-more.
                    if (page > 1) {
                        page--;
                    }
                    getMvpView().dismissLoading();
                });
    }

    /**
     * 处理数据
     *
     */
    private void processMineAlbum(MineAlbumResp mineAlbumResp) {
        // Each DataBean is converted and appended, so the list holds every page loaded since the
        // last clear.
        List<MineAlbumResp.DataBean> data = mineAlbumResp.getData();
        for (MineAlbumResp.DataBean dataBean : data) {
            subscribeBeanList.add(Convert.fromAlbumResp(dataBean));
        }
        // Subscribe dates are parsed with this pattern, with seconds and no zone; a date in any
        // other form makes LocalDateTime.parse throw inside the sort.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        // Sorts the newest subscription first across all pages loaded so far; albums subscribed
        // at the same time keep their order.
        Collections.sort(subscribeBeanList, (o1, o2) -> {
            // With o1 at 10:00 and o2 at 11:00, o2 is later, so 1 is returned and o2 is placed
            // ahead of o1.
            if (LocalDateTime.parse(o2.getSubscribeDate(), formatter).isAfter(LocalDateTime.parse(o1.getSubscribeDate(), formatter))) {
                return 1;
            }
            return LocalDateTime.parse(o1.getSubscribeDate(), formatter).isAfter(LocalDateTime.parse(o2.getSubscribeDate(), formatter)) ? -1 : 0;
        });
        // Only the stored content sets the flags: the album whose id equals the stored album id is
        // selected, and every album gets the same playing flag from the stored play state.
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            FmContent fmContent = FmContent.fromJson(audioContentModel.extra);
            for (int index = 0; index < subscribeBeanList.size(); index++) {
                subscribeBeanList.get(index).setSelect(Integer.parseInt(fmContent.getAlbumId()) == subscribeBeanList.get(index).getId());
                subscribeBeanList.get(index).setPlaying(audioContentModel.playState == Constant.PLAY_STATE_PLAY);
            }
        }
        // The second argument says whether the last page has been reached; with 3 total pages,
        // pages 1 and 2 pass false and page 3 passes true.
        getMvpView().onGetAlbumsSuccess(subscribeBeanList, (page < mineAlbumResp.getPage().getTotalPages()) ? false : true);
        // After each page, every album in the list is checked again, not only the new ones.
        syncAlbumInfo(subscribeBeanList);
    }

    /**
     * 同步专辑喜马拉雅请求
     * @param subscribeList
     */
    private void syncAlbumInfo(List<SubscribeBean> subscribeList) {
        // One getTracks request is made per album, each answered on its own, and the view is
        // refreshed once per successful answer.
        for (int i = 0; i < subscribeList.size(); i++) {
            Map<String, String> map = new ArrayMap<>();
            // Asks for the album's tracks in ascending order; only the album id of the answer is
            // used.
            map.put("album_id", String.valueOf(subscribeList.get(i).getId()));
            map.put("sort", "asc");
            final SubscribeBean subscribeBean = subscribeList.get(i);
            CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
                @Override
                public void onSuccess(TrackList trackList) {
                    StockholmLogger.i("FmSubscribePresenter", "" + trackList.getAlbumId());
                    // A track list whose album id is 0 marks the album as removed; the album is
                    // the one asked for, even if the list changed since.
                    subscribeBean.setRemoved(trackList.getAlbumId() == 0);
                    getMvpView().refreshData();
                }

                @Override
                public void onError(int code, String message) {
                    // On error the removed flag keeps its previous value and the view is not
                    // refreshed.
                    StockholmLogger.e("FmSubscribePresenter", message);
                }
            });
        }
    }

    /**
     * 删除已收藏的专辑
     *
     * @param albumId
     */
    public void unSubscribeAlbum(final int albumId) {
          fmService.unSubscribeAlbum(String.valueOf(albumId))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(commonResp -> {
                      // The server message is shown for both success and failure responses; a
                      // network error is only logged.
                      getMvpView().showMsg(commonResp.getMsg());
                      if (commonResp.isSuccess()) {
                          // On success the album leaves the local list the same way it does for a
                          // FmAlbumRemoveEvent.
                          removeAlbum(albumId);
                      }
                  }, throwable -> StockholmLogger.e("FmSubscribePresenter", throwable.getMessage()));
    }

    /**
     * 从已收藏列表中删除专辑
     *
     * @param albumId
     */
    private void removeAlbum(final int albumId) {
        // The loop walks backwards so that a removal does not shift indexes still to be visited.
        // Every entry with a matching id is removed, and an unknown id leaves the list unchanged.
        for (int index = subscribeBeanList.size() - 1; index >= 0; index--) {
            SubscribeBean subscribeBean = subscribeBeanList.get(index);
            if (subscribeBean.getId() == albumId) {
                subscribeBeanList.remove(index);
            }
        }
        // The list is updated even when getMvpView returns null; only the refresh is skipped then.
        if (getMvpView() != null) {
            getMvpView().refreshData();
        }
    }

    /**
     * 刷新已收藏列表
     *
     */
    private void refreshSubscribeList() {
        // Uses the same flag rule as processMineAlbum on the list already loaded, with no fetch;
        // with nothing stored the flags stay as they were.
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            FmContent fmContent = FmContent.fromJson(audioContentModel.extra);
            for (int index = 0; index < subscribeBeanList.size(); index++) {
                subscribeBeanList.get(index).setSelect(subscribeBeanList.get(index).getId() == Integer.parseInt(fmContent.getAlbumId()));
                subscribeBeanList.get(index).setPlaying(audioContentModel.playState == Constant.PLAY_STATE_PLAY);
            }
        }
        // The view is refreshed even when nothing is stored.
        getMvpView().refreshData();
    }

    /**
     * 处理当前播放内容通知
     *
     */
    private void handleAudioContentUpdate() {
        // The view first gets the stored content, then the list is re-flagged from that same
        // stored content.
        getMvpView().audioContentGet(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
        refreshSubscribeList();
    }

    /**
     * 恢复网络状态提示
     *
     */
    public void onStop() {
        pluginPreference.setNotShowNetState(false);
    }

    /**
     * 取消事件订阅并停止同步播放记录
     *
     */
    public void onDestroy() {
        // Ends this presenter's bus handlers; stopping syncPlayRecord cancels its timer, so that
        // instance cannot poll again.
        eventBus.unsubscribe();
        syncPlayRecord.stop();
    }

    /**
     * 加载下一页
     *
     */
    public void loadMore() {
        // The page advances before the request and goes back if the request fails.
        page++;
        getMineAlbum();
    }
}
