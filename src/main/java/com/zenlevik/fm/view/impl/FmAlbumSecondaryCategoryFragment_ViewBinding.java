/*
 * Binds the fragment's secondary-category RecyclerView from its root view, and on unbind clears
 * that field and its own target.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

public class FmAlbumSecondaryCategoryFragment_ViewBinding<T extends FmAlbumSecondaryCategoryFragment> implements Unbinder {
  protected T target;

  public FmAlbumSecondaryCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvAlbumSecondaryList = Utils.findRequiredViewAsType(source, R.id.rv_album_secondary_list, "field 'rvAlbumSecondaryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAlbumSecondaryList = null;

    this.target = null;
  }
}
