/*
 * Binds the album list fragment's RecyclerView and audio bar fields from the inflated layout, and
 * nulls them on unbind. A missing or wrongly typed view throws during construction. A second
 * unbind throws because target has already been cleared.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmAlbumListFragment_ViewBinding<T extends FmAlbumListFragment> implements Unbinder {
  protected T target;

  public FmAlbumListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFmAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_fm_album_list, "field 'rvFmAlbumList'", RecyclerView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFmAlbumList = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
