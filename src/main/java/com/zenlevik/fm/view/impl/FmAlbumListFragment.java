/*
 * Shows one category's albums in a paged vertical list and opens an album's detail screen when a
 * row is tapped. The category id and name reach the fragment through the argument Bundle written
 * by newInstance and are read back in init. Fetching starts only once the enter animation ends.
 * Results come back through onGetAlbumListSuccess for the first page and onGetMoreSuccess for
 * later pages. Both paths end in isOver, which turns the adapter's load-more trigger on or off.
 * The injected AudioController drives the bottom audio bar, and its enter-player callback pushes
 * the play-control screen.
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
import com.zenlevik.fm.adapter.FmAlbumListAdapter;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumListPresenter;
import com.zenlevik.fm.view.FmAlbumListView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

import javax.inject.Inject;

public class FmAlbumListFragment extends BaseFragment implements FmAlbumListView {

    @BindView(R.id.rv_fm_album_list)
    RecyclerView rvFmAlbumList;
    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;

    @Inject
    FmAlbumListPresenter fmAlbumListPresenter;
    @Inject
    AudioController audioController;

    /**
     * Read from the arguments in init and reused for the first fetch and for every load-more
     * request.
     */
    private long categoryId;
    private String categoryName;

    private FmAlbumListAdapter fmAlbumListAdapter;

    /**
     * The Bundle keys written here must match the ones init reads. Otherwise categoryId falls back
     * to 0 and categoryName to null.
     */
    public static FmAlbumListFragment newInstance(long categoryId, String categoryName) {
        FmAlbumListFragment fragment = new FmAlbumListFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Builds a component on top of the application-wide one to fill the @Inject fields. The
        // cast requires the host activity's application to be an FmApplication.
        ApplicationComponent applicationComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_album_list;
    }

    @Override
    protected void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // The presenter is handed this view here, ahead of the data requests made in
        // onEnterAnimationEnd.
        fmAlbumListPresenter.attachView(this);
        titleView.centerTitle(R.string.fm_title);
        initRV();
    }

    @Override
    protected void init() {
        // getArguments() is null unless the fragment came from newInstance or otherwise had
        // arguments set, and these calls would then throw.
        categoryId = getArguments().getLong("categoryId");
        categoryName = getArguments().getString("categoryName");
        audioController.init(audioControlBar);
        // Tapping the audio bar's enter action pushes a fresh FmPlayControlFragment onto the
        // fragment stack.
        audioController.setEnterPlayControlListener(()->start(FmPlayControlFragment.newInstance()));
        fmAlbumListPresenter.initEventBus();
        titleView.centerTitle(categoryName);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading waits for the transition to finish rather than starting in init, so the request
        // and the progress dialog come after the screen has settled.
        fmAlbumListPresenter.getAlbumList(categoryId);
        fmAlbumListPresenter.initAudioContent();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetAlbumListError() {

    }

    @Override
    public void onGetAlbumListSuccess(List<Album> albumList, boolean isOver) {
        // setNewData replaces the whole list for a first page, whereas onGetMoreSuccess appends
        // with addData.
        fmAlbumListAdapter.setNewData(albumList);
        isOver(isOver);
    }

    @Override
    public void onGetMoreSuccess(List<Album> albumList, boolean isOver) {
        fmAlbumListAdapter.addData(albumList);
        isOver(isOver);
    }

    @Override
    public void showLoading() {
        CommonProgressDialog.create(context).show();
    }

    @Override
    public void dismissLoadingView() {
        CommonProgressDialog.dismiss();
    }

    @Override
    public void updateAudio(AudioContent content) {
        audioController.provideContent(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fmAlbumListPresenter.onStop();
    }

    private void initRV() {
        rvFmAlbumList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive through setNewData and addData.
        fmAlbumListAdapter = new FmAlbumListAdapter(context, R.layout.item_fm_album_list, null);
        rvFmAlbumList.setAdapter(fmAlbumListAdapter);
        // The adapter calls this when the list scrolls to its end while load-more is enabled. Each
        // call passes the same categoryId, and isOver decides whether another call can follow.
        fmAlbumListAdapter.setOnLoadMoreListener(() -> fmAlbumListPresenter.loadMore(categoryId), rvFmAlbumList);
        rvFmAlbumList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Converts the tapped Album into the bean type FmAlbumDetailFragment.newInstance
                // takes.
                start(FmAlbumDetailFragment.newInstance(Convert.fromAlbum(fmAlbumListAdapter.getItem(position))));
            }
        });
    }

    /**
     * When isOver is true, loadMoreEnd(true) ends loading and hides the end-of-list footer, and
     * disabling load-more stops further loadMore calls. When it is false, loadMoreComplete resets
     * the loading state so the next scroll to the end triggers loading again.
     */
    private void isOver(boolean isOver) {
        if (isOver){
            fmAlbumListAdapter.loadMoreEnd(true);
            fmAlbumListAdapter.setEnableLoadMore(false);
        }else {
            fmAlbumListAdapter.loadMoreComplete();
            fmAlbumListAdapter.setEnableLoadMore(true);
        }
    }

}
