/*
 * Looks up the track search RecyclerView and the audio control bar in a track-search fragment's
 * root view, sets its fields, and nulls them on unbind.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmTrackSearchMoreFragment_ViewBinding<T extends FmTrackSearchMoreFragment> implements Unbinder {
  protected T target;

  public FmTrackSearchMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or has another view type there.
    target.rvFmTrackSearchList = Utils.findRequiredViewAsType(source, R.id.rv_fm_track_search_list, "field 'rvFmTrackSearchList'", RecyclerView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFmTrackSearchList = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
