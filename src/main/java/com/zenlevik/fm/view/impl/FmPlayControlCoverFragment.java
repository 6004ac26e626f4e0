/*
 * Shows the current track title, the album subtitle and a volume wave image on the playback
 * screen, with the title bar hidden. The presenter is injected, attached in initView, started in
 * init and released in onDestroy. It pushes track details through showAudioDetail and a wave level
 * through updateWave, which maps that level to one of twelve drawables or to a pause image.
 */
package com.zenlevik.fm.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.fm.presenter.FmPlayCoverPresenter;
import com.zenlevik.fm.view.FmPlayControlCoverView;
import com.zenlevik.pluginlib.audio.AudioContent;
import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.view.MarqueeTextView;
import com.zenlevik.pluginlib.view.TitleView;

import javax.inject.Inject;

public class FmPlayControlCoverFragment extends BaseFragment implements FmPlayControlCoverView {
    /**
     * Wave frames indexed by level: index 0 is wave_1 and index 11 is wave_12, so updateWave
     * accepts 0 to 11 or -1; any other value throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] VOLUMES = {
            R.drawable.wave_1,
            R.drawable.wave_2,
            R.drawable.wave_3,
            R.drawable.wave_4,
            R.drawable.wave_5,
            R.drawable.wave_6,
            R.drawable.wave_7,
            R.drawable.wave_8,
            R.drawable.wave_9,
            R.drawable.wave_10,
            R.drawable.wave_11,
            R.drawable.wave_12
    };

    public static FmPlayControlCoverFragment newInstance() {
        return new FmPlayControlCoverFragment();
    }

    @BindView(R.id.tv_fm_play_track_name)
    MarqueeTextView tvFmPlayTrackName;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.iv_fm_play_wave)
    ImageView ivFmPlayWave;
    @Inject
    FmPlayCoverPresenter fmPlayCoverPresenter;


    @Override
    protected void initInject() {
        ApplicationComponent applicationComponent = ((FmApplication) getActivity().getApplication()).getApplicationComponent();
        DaggerFragmentComponent.builder().applicationComponent(applicationComponent).build().inject(FmPlayControlCoverFragment.this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_fm_play_contorl_cover;
    }

    @Override
    protected void bindView(View root) {
        ButterKnife.bind(FmPlayControlCoverFragment.this, root);
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView) {
        // Hides the shared title bar for this fragment.
        titleView.setVisibility(View.GONE);
        fmPlayCoverPresenter.attachView(FmPlayControlCoverFragment.this);
    }

    @Override
    protected void init() {
        fmPlayCoverPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's own teardown.
        fmPlayCoverPresenter.onDestroy();
    }

    @Override
    public void showMsg(String msg) {

    }


    @Override
    public void showAudioDetail(AudioContent content) {
        tvFmPlayTrackName.setDelayMarqueeText(content.getTitle());
        tvAlbumName.setText(content.getSubTitle());
    }

    @Override
    public void updateWave(int index) {
        // -1 means playback is paused
        if (index != -1) {
            // For example, index 3 shows wave_4.
            ivFmPlayWave.setImageResource(VOLUMES[index]);
        } else {
            ivFmPlayWave.setImageResource(R.drawable.wave_pause);
        }
    }
}
