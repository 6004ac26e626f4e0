/*
 * Finds the album RecyclerView and the audio control bar in the fragment's root view and stores
 * them in its fields. unbind nulls both fields and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmAlbumSearchMoreFragment_ViewBinding<T extends FmAlbumSearchMoreFragment> implements Unbinder {
  protected T target;

  public FmAlbumSearchMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type.
    target.rvFmAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_fm_album_list, "field 'rvFmAlbumList'", RecyclerView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFmAlbumList = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
