/*
 * Binds FmRankAlbumListFragment's RecyclerView and AudioControlBar fields to views in the given
 * root, and clears them again on unbind. The constructor does the lookups and keeps the fragment
 * so that unbind can reset the same fields.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmRankAlbumListFragment_ViewBinding<T extends FmRankAlbumListFragment> implements Unbinder{
    protected T target;

    public FmRankAlbumListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the requested type;
        // the text names the field in that error.
        target.rvFmRankAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_fm_rank_album_list, "field 'rvFmRankAlbumList'", RecyclerView.class);
        target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so even this unbind cannot be repeated.
        this.target = null;

        target.rvFmRankAlbumList = null;
        target.audioControlBar = null;
    }
}
