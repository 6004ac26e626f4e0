/*
 * Lists the albums of one ranking, chosen by a rank key passed in arguments, with an audio control
 * bar at the bottom. initView reads the key, attaches the presenter and builds the list, init
 * hooks up the control bar and starts the presenter, and the first page is requested only after
 * the enter animation ends. Each page from the presenter is appended to a list that the adapter
 * shares, and load-more asks for the next page with the same key. Tapping an album opens its
 * detail screen, and tapping the control bar opens the play-control screen.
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
import com.zenlevik.fm.adapter.FmAlbumListAdapter;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmRankAlbumListPresenter;
import com.zenlevik.fm.view.FmRankAlbumListView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FmRankAlbumListFragment extends BaseFragment implements FmRankAlbumListView {

    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;
    /**
     * Read from arguments in initView; passed unchanged to every presenter request.
     */
    private String rankKey;
    @Inject
    FmRankAlbumListPresenter fmRankAlbumListPresenter;
    @Inject
    AudioController audioController;
    @BindView(R.id.rv_fm_rank_album_list)
    RecyclerView rvFmRankAlbumList;
    /**
     * The adapter holds this same list, so appending here and notifying is how new pages appear.
     */
    private List<Album> albumList;
    private FmAlbumListAdapter fmAlbumListAdapter;

    public static FmRankAlbumListFragment newInstance(String rankKey) {
        FmRankAlbumListFragment fragment = new FmRankAlbumListFragment();
        Bundle args = new Bundle();
        // Stored in arguments rather than a field so the key is restored if the system recreates
        // the fragment.
        args.putString("rankKey", rankKey);
        fragment.setArguments(args);
        return fragment;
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
        return R.layout.fragment_fm_rank_album_list;
    }

    @Override
    protected void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        rankKey = getArguments().getString("rankKey");
        fmRankAlbumListPresenter.attachView(this);
        rvFmRankAlbumList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        albumList = new ArrayList<>();
        fmAlbumListAdapter = new FmAlbumListAdapter(context, R.layout.item_fm_album_list, albumList);
        rvFmRankAlbumList.setAdapter(fmAlbumListAdapter);
        rvFmRankAlbumList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Converts the library Album into the app's own type before opening the detail
                // screen.
                start(FmAlbumDetailFragment.newInstance(Convert.fromAlbum(fmAlbumListAdapter.getItem(i))));
            }
        });
        fmAlbumListAdapter.setOnLoadMoreListener(() -> {
            // Reuses the same rank key; which page comes next is left to the presenter.
            fmRankAlbumListPresenter.loadMore(rankKey);
        });
        titleView.centerTitle(R.string.fm_list_detail);
    }

    @Override
    protected void init() {
        audioController.init(audioControlBar);
        // Tapping the control bar pushes a new play-control screen on top of this one.
        audioController.setEnterPlayControlListener(() -> start(FmPlayControlFragment.newInstance()));
        fmRankAlbumListPresenter.init();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Requesting after the enter animation keeps the first load from running while the screen
        // is still sliding in.
        fmRankAlbumListPresenter.getRankAlbumList(rankKey);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetRankAlbumListSuccess(List<Album> list, boolean isOver) {
        // Appends rather than replaces: with pages of 20, a second success leaves 40 rows.
        albumList.addAll(list);
        fmAlbumListAdapter.notifyDataSetChanged();
        // When the presenter reports no more pages, load-more is turned off so scrolling to the
        // end makes no further requests.
        if (isOver) {
            fmAlbumListAdapter.loadMoreEnd();
            fmAlbumListAdapter.setEnableLoadMore(false);
        } else {
            fmAlbumListAdapter.loadMoreComplete();
            fmAlbumListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void updateAudio(AudioContent audioContent) {
        // Forwards playback state from the presenter to the shared control bar.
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
        fmRankAlbumListPresenter.destroy();
    }

}
