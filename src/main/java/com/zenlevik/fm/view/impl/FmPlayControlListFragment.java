/*
 * Shows the play queue as a vertical RecyclerView inside the play-control pager. It attaches to
 * its presenter in initView and builds the list and its listeners in init, but asks for tracks
 * only in onLazyInitView. The presenter answers through onAlbumGot, refreshData, showMsg and the
 * loading calls. A tapped row is sent back to the presenter with its index, and scrolling to the
 * end asks the presenter for more tracks.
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
import com.zenlevik.fm.adapter.FmPlayControlTrackAdapter;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmPlayControlListPresenter;
import com.zenlevik.fm.view.FmPlayControlListView;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.List;

import javax.inject.Inject;

public class FmPlayControlListFragment extends BaseFragment implements FmPlayControlListView {

    @Inject
    FmPlayControlListPresenter fmPlayControlListPresenter;
    @BindView(R.id.rv_fm_play_list)
    RecyclerView rvFmPlayList;
    /**
     * Created in initRv; onAlbumGot and refreshData rely on init having run first.
     */
    private FmPlayControlTrackAdapter fmPlayControlTrackAdapter;
    @Inject
    RxEventBus eventBus;

    public static FmPlayControlListFragment newInstance() {
        return new FmPlayControlListFragment();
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
        return R.layout.layout_fm_play_contorl_list;
    }

    @Override
    protected void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // The title bar is hidden because this page sits inside the parent play-control screen,
        // which shows its own title.
        titleView.setVisibility(View.GONE);
        fmPlayControlListPresenter.attachView(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Track loading waits for the lazy hook rather than init, so no request is made until the
        // base fragment triggers it.
        fmPlayControlListPresenter.init();
        fmPlayControlListPresenter.getTracks();
    }

    @Override
    protected void init() {
        initRv();
    }

    @Override
    public void onAlbumGot(List<TrackBean> trackList, boolean isOver) {
        // setNewData swaps in the whole list, so the presenter must pass every track gathered so
        // far and not just the newest page.
        fmPlayControlTrackAdapter.setNewData(trackList);
        // isOver true shows the end footer and stops load-more; false only clears the loading
        // state so the next scroll can fetch again.
        if (isOver) {
            fmPlayControlTrackAdapter.loadMoreEnd();
        } else {
            fmPlayControlTrackAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(activity, msg);
    }

    @Override
    public void refreshData(int playPosition) {
        // Scrolls first so the playing row is brought into view, then redraws every row so the
        // playing highlight moves.
        rvFmPlayList.scrollToPosition(playPosition);
        fmPlayControlTrackAdapter.notifyDataSetChanged();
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
        fmPlayControlListPresenter.onDestroy();
    }

    private void initRv() {
        rvFmPlayList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // Null data starts the adapter empty until the first onAlbumGot.
        fmPlayControlTrackAdapter = new FmPlayControlTrackAdapter(activity, R.layout.item_fm_play_control_track_list, null);
        rvFmPlayList.setAdapter(fmPlayControlTrackAdapter);
        rvFmPlayList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Passes both the track and its index, so the presenter can tell which position
                // became current.
                fmPlayControlListPresenter.playTrack(fmPlayControlTrackAdapter.getItem(i), i);
            }
        });
        // Passing the RecyclerView binds the load-more trigger to scrolling in that list.
        fmPlayControlTrackAdapter.setOnLoadMoreListener(() -> {
            fmPlayControlListPresenter.getMoreTracks();
        }, rvFmPlayList);
    }


}
