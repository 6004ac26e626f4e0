package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

/**
 * Binds the track list of the play-control list page; the constructor throws if the id is missing from source.
 */
public class FmPlayControlListFragment_ViewBinding<T extends FmPlayControlListFragment> implements Unbinder {
  protected T target;

  public FmPlayControlListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFmPlayList = Utils.findRequiredViewAsType(source, R.id.rv_fm_play_list, "field 'rvFmPlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFmPlayList = null;

    this.target = null;
  }
}
