/*
 * Looks up the subscribed-album RecyclerView and the audio control bar in a subscribe fragment's
 * root view, sets its fields, and nulls them again on unbind.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmSubscribeFragment_ViewBinding<T extends FmSubscribeFragment> implements Unbinder {
  protected T target;

  public FmSubscribeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or holds another view type there.
    target.rvFmMySubscribeList = Utils.findRequiredViewAsType(source, R.id.rv_fm_my_subscribe_list, "field 'rvFmMySubscribeList'", RecyclerView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is cleared at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFmMySubscribeList = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
