package com.zenlevik.pluginlib.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevik.pluginlib.R;

/**
 * Dialog base of the plug-in library: a title-less dialog on a transparent window showing the
 * layout getContentLayoutId names. When the view is made, bindView, init and initView run in
 * that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PluginDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        bindView(view);
        init();
        initView();
        return view;
    }

    /**
     * Layout of the dialog's content.
     */
    protected abstract int getContentLayoutId();

    /**
     * Finds the views of the inflated layout.
     */
    protected abstract void bindView(View view);

    /**
     * Prepares data before the views are filled.
     */
    protected abstract void init();

    /**
     * Fills the views.
     */
    protected abstract void initView();
}
