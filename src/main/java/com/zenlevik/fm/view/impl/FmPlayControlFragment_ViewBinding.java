/*
 * Connects the play-control fragment to its inflated layout. The constructor looks up six views in
 * source and stores the pager and the toggle in the target's fields. It gives five buttons a
 * listener that forwards to target.onClick, so that one method tells the buttons apart by view id.
 * The binding keeps its own references to the clicked views, because only the toggle is also a
 * field of the target.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

/**
 * Binds the pager and the toggle button, and routes the five transport buttons' clicks to
 * target.onClick. unbind reverses both and may run only once.
 */
public class FmPlayControlFragment_ViewBinding<T extends FmPlayControlFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields have been cleared.
   */
  private View viewIbFmPreTrack;

  private View viewIbFmToggle;

  private View viewIbFmNextTrack;

  private View viewIbFmVolume;

  private View viewIbFmList;

  /**
   * A missing id makes the lookup throw, so the layout must hold all six views before the fragment
   * binds it.
   */
  public FmPlayControlFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpFmControlPager = Utils.findRequiredViewAsType(source, R.id.vp_fm_control_pager, "field 'vpFmControlPager'", ViewPager.class);
    // The toggle is both a field and a click source, so it is found once and then cast. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ib_fm_toggle, "field 'ibFmToggle' and method 'onClick'");
    target.ibFmToggle = Utils.castView(view, R.id.ib_fm_toggle, "field 'ibFmToggle'", ImageButton.class);
    viewIbFmToggle = view;
    // A DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fm_pre_track, "method 'onClick'");
    viewIbFmPreTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fm_next_track, "method 'onClick'");
    viewIbFmNextTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fm_volume, "method 'onClick'");
    viewIbFmVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fm_list, "method 'onClick'");
    viewIbFmList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpFmControlPager = null;
    target.ibFmToggle = null;

    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer hold the fragment.
    viewIbFmToggle.setOnClickListener(null);
    viewIbFmToggle = null;
    viewIbFmPreTrack.setOnClickListener(null);
    viewIbFmPreTrack = null;
    viewIbFmNextTrack.setOnClickListener(null);
    viewIbFmNextTrack = null;
    viewIbFmVolume.setOnClickListener(null);
    viewIbFmVolume = null;
    viewIbFmList.setOnClickListener(null);
    viewIbFmList = null;

    this.target = null;
  }
}
