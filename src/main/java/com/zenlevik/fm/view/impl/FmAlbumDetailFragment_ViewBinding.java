/*
 * Binds the album detail fragment's views from an inflated layout into its fields, and routes
 * clicks on the subscribe checkbox to the fragment's onClick. The constructor does every lookup at
 * once, so a missing or wrongly typed view throws while binding rather than later. unbind undoes
 * the binding once: it clears the fields and the click listener, then nulls target, so a second
 * call throws IllegalStateException.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.fm.widget.ClickOnlyCheckBox;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmAlbumDetailFragment_ViewBinding<T extends FmAlbumDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the subscribe view so unbind can remove the listener attached to it; the fragment field
   * alone is nulled before that step.
   */
  private View view2131624216;

  public FmAlbumDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.channelDetailLogo = Utils.findRequiredViewAsType(source, R.id.channel_detail_logo, "field 'channelDetailLogo'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    target.channelAuth = Utils.findRequiredViewAsType(source, R.id.channel_auth, "field 'channelAuth'", TextView.class);
    target.channelPlayCount = Utils.findRequiredViewAsType(source, R.id.channel_play_count, "field 'channelPlayCount'", TextView.class);
    // Fetched as a plain View first because this one view is both a bound field and a click
    // source; castView then checks that it really is a ClickOnlyCheckBox.
    view = Utils.findRequiredView(source, R.id.channel_subscribe, "field 'channelSubscribe' and method 'onClick'");
    target.channelSubscribe = Utils.castView(view, R.id.channel_subscribe, "field 'channelSubscribe'", ClickOnlyCheckBox.class);
    view2131624216 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'topBg'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lyTopCover = Utils.findRequiredViewAsType(source, R.id.ly_top_cover, "field 'lyTopCover'", RelativeLayout.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, which is what makes this check reject a repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelDetailLogo = null;
    target.channelName = null;
    target.channelAuth = null;
    target.channelPlayCount = null;
    target.channelSubscribe = null;
    target.topBg = null;
    target.tabs = null;
    target.viewpager = null;
    target.toolbar = null;
    target.lyTopCover = null;
    target.audioControlBar = null;

    // Removing the listener drops the anonymous class's hold on target, so the subscribe view no
    // longer keeps the fragment reachable.
    view2131624216.setOnClickListener(null);
    view2131624216 = null;

    this.target = null;
  }
}
