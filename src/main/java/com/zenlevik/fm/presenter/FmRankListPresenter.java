/*
 * Fetches the rank list from the Ximalaya open SDK, drops the ranks whose keys match four constant
 * keys, and hands the rest to the view. It keeps the view's now-playing display in step with the
 * repository through AudioContentUpdateEvent and SyncRecordEvent. Context, bus and repository come
 * through field injection, so injection must complete before init or getRankList; destroy
 * unsubscribes from the bus.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;
import android.util.ArrayMap;

import com.zenlevik.fm.Constant;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.event.AudioContentUpdateEvent;
import com.zenlevik.fm.db.AudioContentModel;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.event.SyncRecordEvent;
import com.zenlevik.fm.view.FmRankListView;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.NetworkUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.ranks.RankList;

import java.util.Map;

import javax.inject.Inject;

public class FmRankListPresenter extends BasePresenter<FmRankListView> {
    @Inject
    Context context;

    @Inject
    RxEventBus eventBus;

    @Inject
    FmRepository fmRepository;

    /**
     * Shows the stored content first, then subscribes so that later updates refresh the view.
     */
    public void init() {
        initAudioContent();
        eventBus.subscribe(AudioContentUpdateEvent.class, audioContentUpdateEvent -> {
            handleAudioContentUpdate();
        });
        eventBus.subscribe(SyncRecordEvent.class, syncRecordEvent -> {
            handleAudioContentUpdate();
        });
    }

    public void initAudioContent() {
        AudioContentModel audioContentModel = fmRepository.getAudioContent();
        if (audioContentModel != null) {
            getMvpView().updateAudio(Convert.fromAudioContentModel(audioContentModel));
        }
    }


    private void handleAudioContentUpdate() {
        getMvpView().updateAudio(Convert.fromAudioContentModel(fmRepository.getAudioContent()));
    }


    /**
     * An offline call does nothing at all, so neither loading nor an error reaches the view. The
     * request asks only for rank_type 1.
     */
    public void getRankList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMvpView().showLoading();
            Map<String, String> map = new ArrayMap<>();
            map.put("rank_type", "1");
            CommonRequest.getRankList(map, new IDataCallBack<RankList>() {
                @Override
                public void onSuccess(RankList rankList) {
                    // The view may be detached when the SDK answers, so it is checked before use.
                    if (getMvpView() != null) {
                        getMvpView().dismissLoading();
                        // drop the ranks that are not shown
                        for (int i = rankList.getRankList().size() - 1; i >= 0; i--) {
                            if (Constant.XMLY_EMPTY_RANK_1.equals(rankList.getRankList().get(i).getRankKey())
                                    || Constant.XMLY_EMPTY_RANK_2.equals(rankList.getRankList().get(i).getRankKey())
                                    || Constant.XMLY_EMPTY_RANK_3.equals(rankList.getRankList().get(i).getRankKey())
                                    || Constant.XMLY_EMPTY_RANK_4.equals(rankList.getRankList().get(i).getRankKey())) {
                                rankList.getRankList().remove(i);
                            }
                        }
                        getMvpView().onGetRankSuccess(rankList.getRankList());
                    }
                }

                // Errors are only logged; the view gets no error call, just the loading dismissal.
                @Override
                public void onError(int code, String message) {
                    if (getMvpView() != null) {
                        getMvpView().dismissLoading();
                    }
                    StockholmLogger.e("FmRankListPresenter", message);
                }
            });
        }
    }

    public void destroy() {
        eventBus.unsubscribe();
    }
}
