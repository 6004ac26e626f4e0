/*
 * Shows one album's track list in a vertical RecyclerView, driven by an injected presenter that
 * this fragment registers with as its view. The album id goes in through newInstance's arguments
 * Bundle and reaches the presenter in onLazyInitView. The presenter answers through
 * onGetDetailSuccess, showHistory and refreshData, all of which use trackAdapter, which initRv
 * creates. Load-more scrolling and item taps go back to the presenter's loadMore and
 * tellDevicePlay. The presenter is destroyed along with the fragment.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlevik.api.setting.fm.AlbumTrackResp;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.R2;
import com.zenlevik.fm.adapter.FmAlbumTrackAdapter;
import com.zenlevik.fm.bean.TrackBean;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumChannelPresenter;
import com.zenlevik.fm.view.FmAlbumChannelView;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc: 描述：专辑详情单集列表
 */
public class FmAlbumChannelFragment extends BaseFragment implements FmAlbumChannelView {

    /**
     * Set by ButterKnife in bindView and null before then; initRv configures it and passes it to
     * the adapter as the load-more target.
     */
    @BindView(R2.id.rv_channel_list)
    RecyclerView rvChannelList;
    @Inject
    FmAlbumChannelPresenter fmAlbumChannelPresenter;
    /**
     * Created in initRv; every presenter callback that changes the list goes through this adapter.
     */
    private FmAlbumTrackAdapter trackAdapter;

    /**
     * The id is stored as an int under "albumId", the same key onLazyInitView reads back.
     */
    public static FmAlbumChannelFragment newInstance(int id) {
        FmAlbumChannelFragment fragment = new FmAlbumChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("albumId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        // The cast requires the host application to be FmApplication; any other application class
        // throws ClassCastException here.
        ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication())
                .getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_album_channel_list;
    }

    @Override
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        titleView.setVisibility(View.GONE);
        // Attaching here lets the presenter's later callbacks reach this fragment.
        fmAlbumChannelPresenter.attachView(this);
    }

    @Override
    protected void init() {
        initRv();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The int id is turned into a string for the presenter; for example, 42 becomes "42". If
        // the fragment was not built through newInstance, getArguments() may be null, and a
        // missing key yields 0.
        fmAlbumChannelPresenter.init(String.valueOf(getArguments().getInt("albumId")));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the presenter is released so it stops calling back into this
        // view.
        fmAlbumChannelPresenter.destroy();
    }

    /**
     * Messages from the presenter are ignored in this view.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onGetDetailSuccess(List<TrackBean> tracks, boolean isOver) {
        // setNewData replaces the adapter's whole list with the given one instead of appending to
        // it.
        trackAdapter.setNewData(tracks);
        // Passes the presenter's end-of-data flag on, so paging either stops or stays open.
        isOver(isOver);
    }

    @Override
    public void showHistory(final AlbumTrackResp.DataBean dataBean) {
        // The header is inflated with no parent, and its text is filled from the history entry
        // before it is attached.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_history_header, null);
        TextView tvHistory = ButterKnife.findById(view, R.id.tv_history);
        // The format string fm_go_on_play takes the anchor first and then the track title.
        tvHistory.setText(getString(R.string.fm_go_on_play, dataBean.getAnchor(), dataBean.getTrackTitle()));
        trackAdapter.setHeaderView(view);
        trackAdapter.notifyDataSetChanged();
        // Tapping the header asks the presenter to resume playback of that history entry.
        view.setOnClickListener((v) -> fmAlbumChannelPresenter.playHistory(dataBean));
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
    public void refreshData(boolean removeHeader) {
        // Redraws first, optionally drops the history header, and also closes the progress dialog,
        // so a refresh also ends any loading shown by showLoading.
        trackAdapter.notifyDataSetChanged();
        if (removeHeader) trackAdapter.removeAllHeaderView();
        CommonProgressDialog.dismiss();
    }

    private void initRv() {
        // The adapter starts with null data and is filled later by onGetDetailSuccess.
        trackAdapter = new FmAlbumTrackAdapter(activity, R.layout.item_track_list, null);
        rvChannelList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvChannelList.setAdapter(trackAdapter);
        // The load-more callback posts loadMore to the RecyclerView with zero delay, so the
        // presenter runs on a later message-loop turn rather than inside the adapter's scroll
        // callback.
        trackAdapter.setOnLoadMoreListener(() -> rvChannelList.postDelayed(() -> fmAlbumChannelPresenter.loadMore(), 0), rvChannelList);
        //设置item点击事件，传递到端侧
        rvChannelList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Sends both the tapped track and its adapter position to the presenter for
                // playback on the device.
                fmAlbumChannelPresenter.tellDevicePlay(trackAdapter.getItem(i), i);
            }
        });
    }

    /**
     * @param isOver 加载更多是否加载完成
     */
    private void isOver(boolean isOver) {
        // When true, loadMoreEnd(true) marks the end and load-more is switched off. When false,
        // the current load is marked complete and further pages stay enabled.
        if (isOver) {
            trackAdapter.loadMoreEnd(true);
            trackAdapter.setEnableLoadMore(false);
        } else {
            trackAdapter.loadMoreComplete();
            trackAdapter.setEnableLoadMore(true);
        }
    }
}
