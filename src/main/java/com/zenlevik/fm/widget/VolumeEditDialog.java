package com.zenlevik.fm.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.R;
import com.zenlevik.fm.di.component.ApplicationComponent;
import com.zenlevik.fm.di.component.DaggerFragmentComponent;
import com.zenlevik.pluginlib.config.PluginPreference;

import javax.inject.Inject;

/**
 * Media volume dialog of the play-control screen. It opens on the stored volume; the bar changes
 * only the shown value, and OK stores the chosen one. Cancel leaves the stored volume as it was.
 */
public class VolumeEditDialog extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The bar runs from 0 (mute) to this value.
     */
    private static final int MAX_VOLUME = 100;

    @Inject
    PluginPreference pluginPreference;
    @Inject
    Context context;

    private SeekBar sbFmVolume;
    private TextView tvFmVolumeValue;

    public static VolumeEditDialog newInstance() {
        return new VolumeEditDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent appComponent = ((FmApplication) getActivity().getApplication())
                .getApplicationComponent();
        DaggerFragmentComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fm_volume_edit, container, false);
        sbFmVolume = (SeekBar) view.findViewById(R.id.sb_fm_volume);
        tvFmVolumeValue = (TextView) view.findViewById(R.id.tv_fm_volume_value);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        int volume = pluginPreference.getMediaVolume();
        sbFmVolume.setMax(MAX_VOLUME);
        sbFmVolume.setProgress(volume);
        sbFmVolume.setOnSeekBarChangeListener(this);
        showVolume(volume);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            pluginPreference.setMediaVolume(sbFmVolume.getProgress());
        }
        dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the value matters; the drag itself needs nothing.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is stored only when OK is pressed.
    }

    private void showVolume(int volume) {
        tvFmVolumeValue.setText(context.getString(R.string.fm_volume_value, volume));
    }
}
