/*
 * Looks up the rank list RecyclerView and the audio control bar in a fragment's root view, writes
 * them into its fields, and clears them again on unbind.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmRankListFragment_ViewBinding<T extends FmRankListFragment> implements Unbinder {
  protected T target;

  public FmRankListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must hold both views.
    target.rvRankList = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rvRankList'", RecyclerView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRankList = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
