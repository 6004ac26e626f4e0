/*
 * Album detail screen. Its header shows the cover, a blurred copy as background, title, anchor and
 * play count, along with a subscribe check box and an audio control bar. Below it, a ViewPager
 * with two tabs holds the intro grid and the track list. init reads the AlbumBean from the
 * arguments, builds the pager and header and connects the audio bar, and onEnterAnimationEnd
 * passes the album id to the presenter. The presenter reports back through the subscribe
 * callbacks, showChannelCount, programSelect and updateAudio. The two child fragments are created
 * here and have onDestroy forwarded from this one.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.R2;
import com.zenlevik.fm.adapter.FmAlbumDetailViewAdapter;
import com.zenlevik.fm.bean.AlbumBean;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmAlbumDetailPresenter;
import com.zenlevik.fm.view.FmAlbumDetailView;
import com.zenlevik.fm.widget.ClickOnlyCheckBox;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.AudioController;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.zenlevik.pluginlib.util.ToastUtil;
import com.zenlevik.pluginlib.view.AudioControlBar;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @desc: 描述：专辑（频道）详情列表
 */
public class FmAlbumDetailFragment extends BaseFragment implements FmAlbumDetailView {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tabs)
    TabLayout tabs;
    @BindView(R2.id.channel_detail_logo)
    ImageView channelDetailLogo;
    @BindView(R2.id.channel_name)
    TextView channelName;
    @BindView(R2.id.channel_auth)
    TextView channelAuth;
    @BindView(R2.id.channel_play_count)
    TextView channelPlayCount;
    /**
     * In this class, setChecked is called only from the subscribe success callbacks; the listener
     * set in initSubscribeState swaps the label to match.
     */
    @BindView(R2.id.channel_subscribe)
    ClickOnlyCheckBox channelSubscribe;
    @BindView(R2.id.iv_top_bg)
    ImageView topBg;
    @BindView(R2.id.ly_top_cover)
    RelativeLayout lyTopCover;
    @Inject
    FmAlbumDetailPresenter fmChannelDetailPresenter;
    @BindView(R2.id.audio_control_bar)
    AudioControlBar audioControlBar;
    @Inject
    AudioController audioController;
    @Inject
    PluginPreference pluginPreference;
    private FmAlbumDetailViewAdapter adapter;
    /**
     * Order matters: index 0 is the intro fragment and index 1 is the track list, matching
     * tabTitles and the index used in programSelect.
     */
    private List<BaseFragment> fragments;
    /**
     * Two tab labels; showChannelCount rewrites index 1 and then notifies the adapter.
     */
    private String[] tabTitles;
    /**
     * Read from the arguments in init; onEnterAnimationEnd, onClick and the header setup use it
     * after that.
     */
    private AlbumBean albumBean;

    public static FmAlbumDetailFragment newInstance(AlbumBean albumBean) {
        FmAlbumDetailFragment fmAlbumDetailFragment = new FmAlbumDetailFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under "album", the key init reads back.
        bundle.putParcelable("album", albumBean);
        fmAlbumDetailFragment.setArguments(bundle);
        return fmAlbumDetailFragment;
    }

    @Override
    protected void initInject() {
        ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication())
                .getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_album_detail;
    }

    @Override
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        initTitleView();
        fmChannelDetailPresenter.attachView(this);
        initSubscribeState();
    }

    @Override
    protected void init() {
        // Must come before initViewPager and initAlbumDetail, because both read albumBean.
        albumBean = getArguments().getParcelable("album");
        initViewPager();
        initAlbumDetail();
        audioController.init(audioControlBar);
        // Tapping into the audio bar opens the play control screen on top of this one.
        audioController.setEnterPlayControlListener(() -> start(FmPlayControlFragment.newInstance()));
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts once the enter animation has finished, using the id read in init.
        fmChannelDetailPresenter.init(albumBean.getId());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(context, msg);
    }

    @OnClick(value = R2.id.channel_subscribe)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_subscribe:
                // With the box unchecked, the whole album bean is sent to subscribe. Otherwise
                // only its id is sent to unsubscribe. The box state is then left to the success
                // callbacks.
                boolean checkState = ((CheckBox) v).isChecked();
                if (!checkState)
                    fmChannelDetailPresenter.subscribeAlbum(albumBean);
                else
                    fmChannelDetailPresenter.unSubscribeAlbum(albumBean.getId());
                break;
        }
    }

    @Override
    public void onSubscribeSuccess() {
        channelSubscribe.setChecked(true);
    }

    @Override
    public void onUnSubscribeSuccess() {
        channelSubscribe.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fmChannelDetailPresenter.destroy();
        // Forwards onDestroy to both child fragments so their presenters are also destroyed.
        for (BaseFragment fragment : fragments) {
            fragment.onDestroy();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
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
    public void programSelect() {
        // Index 1 is the track list tab, and true makes the switch a smooth scroll.
        viewpager.setCurrentItem(1, true);
    }

    @Override
    public void updateAudio(AudioContent audioContent) {
        audioController.provideContent(audioContent);
    }

    @Override
    public void showChannelCount(int totalCount) {
        // The tab label gets the count; for example, 25 tracks gives the fm_channel text followed
        // by "(25)".
        tabTitles[1] = getString(R.string.fm_channel) + "(" + totalCount + ")";
        adapter.notifyDataSetChanged();
    }

    private void initTitleView() {
        titleView.setVisibility(View.GONE);
        // The shared TitleView is hidden, and the toolbar's navigation icon handles going back.
        toolbar.setNavigationOnClickListener((v) -> doBack());
    }

    private void initSubscribeState() {
        channelSubscribe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                channelSubscribe.setText(getString(R.string.fm_subscribed));
            else
                channelSubscribe.setText(getString(R.string.fm_add_subscribe));
        });
    }

    private void initAlbumDetail() {
        // The same cover URL is loaded twice: with rounded corners into the logo, and blurred into
        // the top background.
        Glide.with(activity).load(albumBean.getCover())
                .placeholder(R.drawable.shape_place_holder_rect)
                .transform(new GlideRoundCornerTransform(context, 2)).into(channelDetailLogo);

        Glide.with(activity).load(albumBean.getCover())
                .bitmapTransform(new BlurTransformation(context, 60))
                .into(topBg);

        channelName.setText(albumBean.getTitle());
        channelAuth.setText(getString(R.string.fm_auth) + " " + albumBean.getAnchor());
        channelPlayCount.setText(albumBean.getPlayCount());
    }

    private void initViewPager() {
        // Index 0 holds the detail label and index 1 the channel label; showChannelCount later
        // adds the count to index 1.
        tabTitles = new String[2];
        tabTitles[0] = getString(R.string.fm_detail);
        tabTitles[1] = getString(R.string.fm_channel);
        fragments = new ArrayList<>();
        FmAlbumChannelFragment channelFragment = FmAlbumChannelFragment.newInstance(albumBean.getId());
        FmAlbumDetailDetailFragment detailDetailFragment = FmAlbumDetailDetailFragment.newInstance();
        fragments.add(detailDetailFragment);
        fragments.add(channelFragment);
        adapter = new FmAlbumDetailViewAdapter(getFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The screen opens on the track list tab; tabs are linked to the pager only after the
        // adapter is set.
        viewpager.setCurrentItem(1);
        tabs.setupWithViewPager(viewpager);
    }
}
