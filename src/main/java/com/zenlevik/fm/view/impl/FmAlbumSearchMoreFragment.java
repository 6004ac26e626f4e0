/*
 * Shows a paged list of albums matching a search keyword passed in through newInstance, with an
 * audio control bar under it. initInject builds a Dagger component that fills the presenter and
 * the audio controller. bindView attaches the layout views, initView reads the keyword and wires
 * the adapter, and init connects the audio bar; initView uses both the presenter and
 * rvFmAlbumList, so injection and binding must already have run. The first page is requested when
 * the enter animation ends, later pages come from the adapter's load-more callback, and the
 * presenter hands each page back through onSearchDone.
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
import com.zenlevik.fm.presenter.FmSearchAlbumMorePresenter;
import com.zenlevik.fm.view.FmAlbumSearchMoreView;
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

public class FmAlbumSearchMoreFragment extends BaseFragment implements FmAlbumSearchMoreView {

    @BindView(R.id.rv_fm_album_list)
    RecyclerView rvFmAlbumList;
    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;

    private FmAlbumListAdapter fmAlbumListAdapter;
    /**
     * Backing list shared with fmAlbumListAdapter; pages are appended to it in place, so it must
     * stay the same list object the adapter was built with.
     */
    private List<Album> albumList;
    /**
     * Empty until initView reads the argument; both the first request and every load-more pass
     * this field.
     */
    private String keyword = "";

    @Inject
    FmSearchAlbumMorePresenter fmSearchAlbumMorePresenter;

    @Inject
    AudioController audioController;

    /**
     * The keyword travels in the arguments Bundle under "keyword", which initView reads back;
     * arguments are kept by the framework if the fragment is recreated.
     */
    public static FmAlbumSearchMoreFragment newInstance(String keyword) {
        FmAlbumSearchMoreFragment fmAlbumSearchMoreFragment = new FmAlbumSearchMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fmAlbumSearchMoreFragment.setArguments(bundle);
        return fmAlbumSearchMoreFragment;
    }

    @Override
    protected void initInject() {
        // Casts the host activity's Application to FmApplication, so this fragment works only
        // inside that application, and getActivity must be non-null at this point.
        ApplicationComponent applicationComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
     DaggerFragmentComponent.builder().applicationComponent(applicationComponent).build().inject(FmAlbumSearchMoreFragment.this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_search_album_more;
    }

    @Override
    protected void bindView(View root) {
        ButterKnife.bind(FmAlbumSearchMoreFragment.this, root);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        titleView.centerTitle(R.string.common_search);
        // If the fragment was not created through newInstance, getArguments returns null and this
        // line throws.
        keyword = getArguments().getString("keyword");
        // The view is attached before any request is made, so the presenter has somewhere to
        // deliver results.
        fmSearchAlbumMorePresenter.attachView(FmAlbumSearchMoreFragment.this);
        rvFmAlbumList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        albumList = new ArrayList<>();
        fmAlbumListAdapter = new FmAlbumListAdapter(context, R.layout.item_fm_album_list, albumList);
        rvFmAlbumList.setAdapter(fmAlbumListAdapter);
        // Asks the presenter for the next page with the same keyword; which page comes next is
        // tracked in the presenter, not here.
        fmAlbumListAdapter.setOnLoadMoreListener(() -> {
            fmSearchAlbumMorePresenter.loadMore(keyword);
        });
        rvFmAlbumList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's data, which is albumList; the Album is
                // converted before the detail fragment is opened.
                start(FmAlbumDetailFragment.newInstance(Convert.fromAlbum(fmAlbumListAdapter.getItem(i))));
            }
        });
    }

    @Override
    protected void init() {
        // audioControlBar is set by bindView, which must have run before this call.
        audioController.init(audioControlBar);
        audioController.setEnterPlayControlListener(() -> {
            start(FmPlayControlFragment.newInstance());
        });
        fmSearchAlbumMorePresenter.init();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first page is fetched here rather than in init, so the request starts only after the
        // enter transition has finished.
        fmSearchAlbumMorePresenter.getMoreAlbumList(keyword);
    }

    @Override
    public void updateAudio(AudioContent audioContent) {
        audioController.provideContent(audioContent);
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

    /**
     * Pages are appended, not replaced; for example, two pages of 20 followed by a last page of 5
     * leave 45 albums. When isLast is true, the adapter shows its end state and load-more is
     * disabled, so the listener is not called again. Otherwise the loading footer is cleared and
     * load-more stays enabled.
     */
    @Override
    public void onSearchDone(List<Album> albums, boolean isLast) {
        albumList.addAll(albums);
        fmAlbumListAdapter.notifyDataSetChanged();
        if (isLast) {
            fmAlbumListAdapter.loadMoreEnd();
            fmAlbumListAdapter.setEnableLoadMore(false);
        } else {
            fmAlbumListAdapter.loadMoreComplete();
            fmAlbumListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has done its own teardown.
        fmSearchAlbumMorePresenter.destroy();
    }
}
