/*
 * Lists the tracks found for a search keyword, page by page, above the shared audio control bar.
 * initView reads the keyword from the fragment arguments, builds the list and adapter over
 * trackList, and attaches this view to the presenter. init wires the audio bar and initialises the
 * presenter, and the first page is requested after the enter animation ends. Every page, including
 * load-more pages for the same keyword, is appended through onSearchDone, and tapping a track asks
 * the presenter to play it.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmTrackSearchMoreListAdapter;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmSearchTrackMorePresenter;
import com.zenlevik.fm.view.FmTrackSearchMoreView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * use the {@link FmTrackSearchMoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FmTrackSearchMoreFragment extends BaseFragment implements FmTrackSearchMoreView {

    @BindView(R.id.rv_fm_track_search_list)
    RecyclerView rvFmTrackSearchList;
    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;
    private String keyword = "";
    private FmTrackSearchMoreListAdapter fmTrackSearchMoreListAdapter;
    /**
     * The adapter is built over this same list, so onSearchDone adds to it and then notifies the
     * adapter instead of passing new data.
     */
    private List<Track> trackList;

    @Inject
    FmSearchTrackMorePresenter fmSearchTrackMorePresenter;
    @Inject
    PluginPreference pluginPreference;
    @Inject
    AudioController audioController;

    public FmTrackSearchMoreFragment() {
        // Required empty public constructor
    }

    /**
     * The keyword is stored under "keyword". It is reused for the first query and for every load-more
     * call.
     */
    public static FmTrackSearchMoreFragment newInstance(String keyword) {
        FmTrackSearchMoreFragment fragment = new FmTrackSearchMoreFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initInject() {

        ApplicationComponent applicationComponent = ((FmApplication) getActivity()
                .getApplication())
                .getApplicationComponent();

        DaggerFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_track_search_more;
    }

    @Override
    protected void bindView(View parentView) {
        ButterKnife.bind(this,parentView);

    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView tv) {
        // getArguments() is non-null only for fragments made by newInstance; a fragment built with
        // the bare constructor fails here.
        keyword = getArguments().getString("keyword");
        tv.centerTitle(R.string.common_search);

        fmSearchTrackMorePresenter.attachView(this);

        rvFmTrackSearchList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        trackList = new ArrayList<>();
        fmTrackSearchMoreListAdapter = new FmTrackSearchMoreListAdapter(context, R.layout.item_search_result_track_list, trackList);
        rvFmTrackSearchList.setAdapter(fmTrackSearchMoreListAdapter);

        fmTrackSearchMoreListAdapter.setOnLoadMoreListener(() -> fmSearchTrackMorePresenter.loadMore(keyword));

        rvFmTrackSearchList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The track and its order number are both taken from the tapped row and passed to
                // the presenter's tellDevicePlay.
                fmSearchTrackMorePresenter.tellDevicePlay(fmTrackSearchMoreListAdapter.getItem(i), fmTrackSearchMoreListAdapter.getItem(i).getOrderNum());
            }
        });

    }

    @Override
    protected void init() {
        // Binds the controller to this screen's bar; entering play control pushes the play-control
        // fragment.
        audioController.init(audioControlBar);

        audioController.setEnterPlayControlListener(()->{
            start(FmPlayControlFragment.newInstance());
        });
        fmSearchTrackMorePresenter.init();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The first page is requested only here, after the enter animation, with the keyword read
        // in initView.
        fmSearchTrackMorePresenter.getMoreTrackList(keyword);
    }

    /**
     * Messages from the presenter are dropped on this screen.
     */
    @Override
    public void showMsg(String s) {

    }

    @Override
    public void onSearchDone(List<Track> tracks, boolean loadAll) {

        // Pages are appended, so the list grows with each call. With loadAll true the footer shows
        // the end and loadMore stops; otherwise paging stays enabled for the next page.
        trackList.addAll(tracks);
        fmTrackSearchMoreListAdapter.notifyDataSetChanged();
        if (loadAll) {
            fmTrackSearchMoreListAdapter.loadMoreEnd();
            fmTrackSearchMoreListAdapter.setEnableLoadMore(false);
        } else {
            fmTrackSearchMoreListAdapter.loadMoreComplete();
            fmTrackSearchMoreListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void updateAudio(AudioContent audioContent) {
        // Content is passed to the controller as given, with no play-state check.
        audioController.provideContent(audioContent);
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
    public void onDestroy() {
        super.onDestroy();
        fmSearchTrackMorePresenter.destroy();
    }
}
