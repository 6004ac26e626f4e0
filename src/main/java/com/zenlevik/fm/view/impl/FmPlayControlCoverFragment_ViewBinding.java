/*
 * Finds the track-name marquee, the wave image and the album-name text in the fragment's root view
 * and writes them into its fields. unbind nulls all three, then clears its own target, so it can
 * succeed only once.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.view.MarqueeTextView;

public class FmPlayControlCoverFragment_ViewBinding<T extends FmPlayControlCoverFragment> implements Unbinder {
  protected T target;

  public FmPlayControlCoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is missing from source or its view has another type; the three lookups are
    // independent, so their order does not matter.
    target.tvFmPlayTrackName = Utils.findRequiredViewAsType(source, R.id.tv_fm_play_track_name, "field 'tvFmPlayTrackName'", MarqueeTextView.class);
    target.ivFmPlayWave = Utils.findRequiredViewAsType(source, R.id.iv_fm_play_wave, "field 'ivFmPlayWave'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFmPlayTrackName = null;
    target.ivFmPlayWave = null;
    target.tvAlbumName = null;

    this.target = null;
  }
}
