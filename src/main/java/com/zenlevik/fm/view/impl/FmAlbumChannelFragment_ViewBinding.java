package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

/**
 * Binds the track list of the channel tab; the constructor throws if the id is missing from source.
 */
public class FmAlbumChannelFragment_ViewBinding<T extends FmAlbumChannelFragment> implements Unbinder {
  protected T target;

  public FmAlbumChannelFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvChannelList = null;

    this.target = null;
  }
}
