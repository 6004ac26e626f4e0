/*
 * Shows the user's subscribed albums as a paged list, with a header and an empty view, above the
 * shared audio control bar. initInject fills the presenter and controllers from a Dagger
 * component. bindView binds the views that init then hands to the audio controller and the list
 * adapter, and initView attaches this view to the presenter. The first load starts only once the
 * enter animation ends, and results, loading state, messages and playback content come back
 * through the FmSubscribeView callbacks. Tapping an album opens its details, and a long press
 * offers to unsubscribe it.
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
import com.zenlevik.fm.MediaCenterHandler;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmAlbumSubscribeAdapter;
import com.zenlevik.fm.bean.Convert;
import com.zenlevik.fm.bean.SubscribeBean;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmSubscribePresenter;
import com.zenlevik.fm.view.FmSubscribeView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.util.DialogUtils;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.List;

import javax.inject.Inject;

/**
 * use the {@link FmSubscribeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FmSubscribeFragment extends BaseFragment implements FmSubscribeView {
    @Inject
    FmSubscribePresenter fmSubscribePresenter;
    @BindView(R.id.rv_fm_my_subscribe_list)
    RecyclerView rvFmMySubscribeList;
    @BindView(R.id.audio_control_bar)
    AudioControlBar audioControlBar;
    @Inject
    MediaCenterHandler mediaCenterHandler;
    @Inject
    AudioController audioController;

    private FmAlbumSubscribeAdapter fmAlbumSubscribeAdapter;
    public FmSubscribeFragment() {
        // Required empty public constructor
    }

    public static FmSubscribeFragment newInstance() {
        return new FmSubscribeFragment();
    }

    @Override
    protected void initInject() {

        // The cast requires the hosting activity's application to be FmApplication, and
        // getActivity() must be non-null at this point.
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
        return R.layout.fragment_fm_subscribe;
    }

    @Override
    protected void bindView(View parentView) {
        ButterKnife.bind(this, parentView);
    }

    @Override
    protected void init() {
        // Attaches the controller to this screen's bar; its enter-play-control callback pushes the
        // play-control fragment.
        audioController.init(audioControlBar);
        audioController.setEnterPlayControlListener(()->{
            start(FmPlayControlFragment.newInstance());
        });
        initRv();
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        fmSubscribePresenter.attachView(this);

        titleView.centerTitle(R.string.fm_title);
        titleView.rightImage(R.drawable.ic_title_add);
        titleView.clickRight(v ->{
            start(FmAlbumRecommendFragment.newInstance());
        });




    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first load starts here, after the enter animation, rather than in init or initView.
        fmSubscribePresenter.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        fmSubscribePresenter.onDestroy();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The presenter is stopped each time the fragment turns invisible, not only when it is
        // destroyed.
        fmSubscribePresenter.onStop();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(context,msg);
    }


    @Override
    public void onGetAlbumsSuccess(List<SubscribeBean> subscribeBeanList,boolean loadAll) {
        // setNewData replaces the whole list, so each call must carry every album loaded so far.
        // With loadAll true the footer shows the end and no further loadMore call is made;
        // otherwise paging stays open for the next page.
        fmAlbumSubscribeAdapter.setNewData(subscribeBeanList);
        if (loadAll){
            fmAlbumSubscribeAdapter.loadMoreEnd();
            fmAlbumSubscribeAdapter.setEnableLoadMore(false);
        }else {
            fmAlbumSubscribeAdapter.loadMoreComplete();
            fmAlbumSubscribeAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void refreshData() {
        fmAlbumSubscribeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        CommonProgressDialog.create(activity).show();
    }

    @Override
    public void dismissLoading() {
        CommonProgressDialog.dismiss ();
    }

    @Override
    public void showLongMsg(String s) {
        ToastUtil.showLong(context,s);
    }

    @Override
    public void audioContentGet(AudioContent audioContent) {
        // A play state of -1 clears the bar by passing null; any other state passes the content
        // through unchanged.
        if (audioContent.getPlayState() == -1 ){
            audioController.provideContent(null);
        }else {
            audioController.provideContent(audioContent);
        }
    }

    private void initRv(){
        View  headerView = View.inflate(context, R.layout.layout_mine_channel_header, null);
        rvFmMySubscribeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // The adapter starts with no data, so the empty view set below shows until the first
        // result arrives.
        fmAlbumSubscribeAdapter = new FmAlbumSubscribeAdapter(activity,R.layout.item_fm_subscribed_album_list,null);
        fmAlbumSubscribeAdapter.addHeaderView(headerView);
        rvFmMySubscribeList.setAdapter(fmAlbumSubscribeAdapter);
        // Reaching the end of the list asks the presenter for the next page.
        fmAlbumSubscribeAdapter.setOnLoadMoreListener(() -> fmSubscribePresenter.loadMore());
        fmAlbumSubscribeAdapter.setEmptyView(R.layout.layout_fm_subscribe_empty,rvFmMySubscribeList);

        rvFmMySubscribeList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Albums flagged removed do nothing on tap; any other album is converted into the
                // detail fragment's argument.
                if (!fmAlbumSubscribeAdapter.getItem(i).isRemoved()){
                    start(FmAlbumDetailFragment.newInstance(Convert.fromSubscribeBean(fmAlbumSubscribeAdapter.getItem(i))));
                }
            }
        });

        fmAlbumSubscribeAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            alertDelete(position);

            return false;
        });
    }

    /**
     * The item is read by position when the dialog's button is pressed, not when the dialog opens.
     */
    private void alertDelete(int position) {
        DialogUtils.createDeleteDialog(context,getString(R.string.fm_unsubscribe),which -> {

            // An album flagged selected cannot be unsubscribed and only gets a message; otherwise
            // the presenter unsubscribes it by id.
            if (fmAlbumSubscribeAdapter.getItem(position).isSelect()) {

                showMsg(getString(R.string.fm_can_not_delete_album));
            } else {
                fmSubscribePresenter.unSubscribeAlbum(fmAlbumSubscribeAdapter.getItem(position).getId());
            }

        }).show();

    }
}
