/*
 * Shows the list of rankings with an audio control bar below it. initView attaches the presenter
 * and sets up the list and its click handling, init hooks up the control bar and starts the
 * presenter, and the rankings are requested once the enter animation ends. onGetRankSuccess stores
 * the result and installs a new adapter over it, and a tap opens that ranking's album list by its
 * rank key.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmRankListAdapter;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmRankListPresenter;
import com.zenlevik.fm.view.FmRankListView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.ranks.Rank;

import java.util.List;

import javax.inject.Inject;

public class FmRankListFragment extends BaseFragment implements FmRankListView {

    @BindView(R.id.rv_rank_list)
    RecyclerView rvRankList;
    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;
    @Inject
    FmRankListPresenter fmRankListPresenter;
    @Inject
    AudioController audioController;
    /**
     * Set only in onGetRankSuccess; the click handler indexes into it, which works because rows
     * exist only once this list has arrived.
     */
    private List<Rank> rankList;

    public static FmRankListFragment newInstance() {
        return new FmRankListFragment();
    }

    @Override
    protected void initInject() {
        final ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_rank_list;
    }

    @Override
    protected void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        fmRankListPresenter.attachView(this);
        rvRankList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // Registered before any adapter exists; positions map directly to rankList indices, since
        // the adapter is built over that same list.
        rvRankList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i selects the ranking, and only its rank key is passed to the next
                // screen.
                start(FmRankAlbumListFragment.newInstance(rankList.get(i).getRankKey()));
            }
        });
        titleView.centerTitle(R.string.fm_hot_list);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Requesting after the enter animation keeps the network load from running during the
        // transition.
        fmRankListPresenter.getRankList();
    }

    @Override
    protected void init() {
        audioController.init(audioControlBar);
        // Tapping the control bar opens the play-control screen on top of this one.
        audioController.setEnterPlayControlListener(() -> start(FmPlayControlFragment.newInstance()));
        fmRankListPresenter.init();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        CommonProgressDialog.create(activity).show();
    }

    @Override
    public void dismissLoading() {
        CommonProgressDialog.dismiss();
    }

    @Override
    public void updateAudio(AudioContent audioContent) {
        audioController.provideContent(audioContent);
    }

    @Override
    public void onGetRankSuccess(List<Rank> list) {
        rankList = list;
        // A fresh adapter is created on each success, so a second result replaces the rows instead
        // of adding to them.
        FmRankListAdapter fmRankListAdapter = new FmRankListAdapter(context, R.layout.item_fm_rank_list, rankList);
        rvRankList.setAdapter(fmRankListAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fmRankListPresenter.destroy();
    }
}
