/*
 * Hosts the FM play-control screen: a two-page ViewPager (track list and cover) above buttons for
 * previous, play/pause, next, volume and list. Injection happens first, then the presenter is
 * attached in initView, the pager is built in init before the presenter's own init, and the
 * presenter is told about resume, back presses and destruction. The presenter reports back through
 * showAudioDetail, which flips the toggle button's look, through showLoading and dismissLoading,
 * and through showVolumeGuide. Button taps go straight to presenter calls, except volume, which
 * opens a dialog, and list, which pages the pager.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlevik.fm.Constant;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.adapter.FmPlayControlPagerAdapter;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmPlayControlPresenter;
import com.zenlevik.fm.view.FmPlayControlView;
import com.zenlevik.fm.widget.VolumeEditDialog;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.pluginlib.view.TitleView;
import com.zenlevik.pluginlib.view.VolumeGuideFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Used as the view for FmPlayControlPresenter; every playback action is delegated to it.
 */
public class FmPlayControlFragment extends BaseFragment implements FmPlayControlView {

    /**
     * Filled by the Dagger component in initInject, so it is null until that runs.
     */
    @Inject
    FmPlayControlPresenter fmPlayControlPresenter;
    @BindView(R.id.vp_fm_control_pager)
    ViewPager vpFmControlPager;
    @BindView(R.id.ib_fm_toggle)
    ImageButton ibFmToggle;
    /**
     * Child pages kept as fields after initViewPager creates them; page order in the pager is
     * list, then cover.
     */
    FmPlayControlCoverFragment fmPlayControlCoverFragment;
    FmPlayControlListFragment fmPlayControlListFragment;


    public static FmPlayControlFragment newInstance() {
        return new FmPlayControlFragment();
    }

    @Override
    protected void initInject() {
        // Casts the hosting activity's Application to FmApplication, so this fragment throws
        // ClassCastException under any other Application class.
        final ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fm_play_control;
    }

    @Override
    protected void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // Attaching before init lets presenter callbacks made from init reach this view.
        fmPlayControlPresenter.attachView(this);
        titleView.centerTitle(getString(R.string.fm_title));
    }

    @Override
    protected void init() {
        // The pager must exist before the presenter starts, because presenter callbacks may update
        // views on this screen.
        initViewPager();
        fmPlayControlPresenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        fmPlayControlPresenter.onResume();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showAudioDetail(AudioContent audioContent) {
        // playing shows the pause button, anything else the play button
        if (audioContent.getPlayState() == Constant.PLAY_STATE_PLAY) {
            ibFmToggle.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_fm_pause));
        } else {
            ibFmToggle.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_fm_play));
        }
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
    public void showVolumeGuide() {
        // The guide cannot be dismissed by back or outside touch, so its click callback is the
        // only path that closes it through the presenter.
        VolumeGuideFragment volumeGuideFragment = VolumeGuideFragment.newInstance();
        volumeGuideFragment.setCancelable(false);
        volumeGuideFragment.show(activity.getFragmentManager(), "VolumeGuideFragment");
        volumeGuideFragment.setClickCallback(() -> {
            fmPlayControlPresenter.closeVolumeGuide();
        });
    }

    @OnClick({R.id.ib_fm_pre_track, R.id.ib_fm_toggle, R.id.ib_fm_next_track, R.id.ib_fm_volume, R.id.ib_fm_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_fm_pre_track:
                fmPlayControlPresenter.playPre();
                break;
            case R.id.ib_fm_toggle:
                fmPlayControlPresenter.toggle();
                break;
            case R.id.ib_fm_next_track:
                fmPlayControlPresenter.playNext();
                break;
            case R.id.ib_fm_volume:
                // Opened directly on the activity's fragment manager, tagged with the dialog's
                // simple class name; the presenter is not involved.
                VolumeEditDialog.newInstance().show(activity.getFragmentManager(), VolumeEditDialog.class.getSimpleName());
                break;
            case R.id.ib_fm_list:
                // Index 0 is the track list page, as built in initViewPager.
                vpFmControlPager.setCurrentItem(0, true);
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        fmPlayControlCoverFragment = FmPlayControlCoverFragment.newInstance();
        List<BaseFragment> viewList = new ArrayList<>();
        fmPlayControlListFragment = FmPlayControlListFragment.newInstance();
        // Adding order sets the page index: list becomes page 0 and cover page 1.
        viewList.add(fmPlayControlListFragment);
        viewList.add(fmPlayControlCoverFragment);
        // Child fragment manager ties the pages' lifecycle to this fragment.
        FmPlayControlPagerAdapter fmPlayControlPagerAdapter = new FmPlayControlPagerAdapter(getChildFragmentManager(), viewList);
        vpFmControlPager.setAdapter(fmPlayControlPagerAdapter);
        // Opens on the cover page; the list button pages back to index 0.
        vpFmControlPager.setCurrentItem(1, true);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Asks the presenter to close the volume guide before normal back handling decides whether
        // to pop.
        fmPlayControlPresenter.closeVolumeGuide();
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view before destroy so the presenter holds no reference to this fragment
        // while tearing down.
        fmPlayControlPresenter.detachView();
        fmPlayControlPresenter.destroy();
    }
}
