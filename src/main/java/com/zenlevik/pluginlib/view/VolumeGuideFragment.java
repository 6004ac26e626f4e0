package com.zenlevik.pluginlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

/**
 * Guide telling the user how to set the speaker's volume. Its button closes it and reports the
 * click to the click callback. Back closes the guide and goes on to the activity, so the screen
 * below handles back too.
 */
public class VolumeGuideFragment extends BaseDialogFragment {

    private ClickCallback clickCallback;

    public static VolumeGuideFragment newInstance() {
        return new VolumeGuideFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Activity activity = getActivity();
                dismissAllowingStateLoss();
                activity.onBackPressed();
            }
            return true;
        });
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.plugin_fragment_volume_guide;
    }

    @Override
    protected void bindView(View view) {
        view.findViewById(R.id.plugin_volume_guide_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            clickCallback.onClick();
        });
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback {
        void onClick();
    }
}
