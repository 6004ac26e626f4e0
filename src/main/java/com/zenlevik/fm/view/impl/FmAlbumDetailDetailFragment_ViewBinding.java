package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

/**
 * Binds the page picker list of the detail tab; the constructor throws if the id is missing from source.
 */
public class FmAlbumDetailDetailFragment_ViewBinding<T extends FmAlbumDetailDetailFragment> implements Unbinder {
  protected T target;

  public FmAlbumDetailDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAlbumProgram = Utils.findRequiredViewAsType(source, R.id.rv_album_program, "field 'rvAlbumProgram'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAlbumProgram = null;

    this.target = null;
  }
}
