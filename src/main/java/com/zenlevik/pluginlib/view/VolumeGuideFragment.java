package com.zenlevik.pluginlib.view;

import android.view.View;

import com.zenlevik.pluginlib.R;
import com.zenlevik.pluginlib.base.BaseDialogFragment;

/**
 * Guide telling the user how to set the speaker's volume. Its button closes it and reports the
 * click to the click callback.
 */
public class VolumeGuideFragment extends BaseDialogFragment {

    private ClickCallback clickCallback;

    public static VolumeGuideFragment newInstance() {
        return new VolumeGuideFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.plugin_fragment_volume_guide;
    }

    @Override
    protected void bindView(View view) {
        view.findViewById(R.id.plugin_volume_guide_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickCallback != null) {
                clickCallback.onClick();
            }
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
