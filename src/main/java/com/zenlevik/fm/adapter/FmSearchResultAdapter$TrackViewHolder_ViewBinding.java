/*
 * Looks up every view of a track search-result row by id and assigns it to the matching
 * TrackViewHolder field, including the date text, and unbind later nulls all of them. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.zenlevik.fm.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;

public class FmSearchResultAdapter$TrackViewHolder_ViewBinding<T extends FmSearchResultAdapter.TrackViewHolder> implements Unbinder {
  protected T target;

  public FmSearchResultAdapter$TrackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is absent from the inflated row or its view is not of the requested class, the
    // lookup throws an exception whose message carries the quoted field description.
    target.lyItemSearchTrackItem = Utils.findRequiredViewAsType(source, R.id.ly_search_track_item, "field 'lyItemSearchTrackItem'", LinearLayout.class);
    target.lyItemSearchTrackMore = Utils.findRequiredViewAsType(source, R.id.ly_search_track_more, "field 'lyItemSearchTrackMore'", LinearLayout.class);
    target.itemSearchTrackMore = Utils.findRequiredViewAsType(source, R.id.item_search_track_more, "field 'itemSearchTrackMore'", TextView.class);
    target.ivSearchTrackItemCover = Utils.findRequiredViewAsType(source, R.id.iv_search_track_item_cover, "field 'ivSearchTrackItemCover'", ImageView.class);
    target.tvSearchTrackName = Utils.findRequiredViewAsType(source, R.id.tv_search_track_name, "field 'tvSearchTrackName'", TextView.class);
    target.tvSearchTrackDescribe = Utils.findRequiredViewAsType(source, R.id.tv_search_track_describe, "field 'tvSearchTrackDescribe'", TextView.class);
    target.tvSearchTrackDate = Utils.findRequiredViewAsType(source, R.id.tv_search_track_date, "field 'tvSearchTrackDate'", TextView.class);
    // Both divider fields are plain View, so they use the lookup without a type cast.
    target.itemMarginDivider = Utils.findRequiredView(source, R.id.track_margin_divider, "field 'itemMarginDivider'");
    target.itemDivider = Utils.findRequiredView(source, R.id.track_item_divider, "field 'itemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, target is null and any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyItemSearchTrackItem = null;
    target.lyItemSearchTrackMore = null;
    target.itemSearchTrackMore = null;
    target.ivSearchTrackItemCover = null;
    target.tvSearchTrackName = null;
    target.tvSearchTrackDescribe = null;
    target.tvSearchTrackDate = null;
    target.itemMarginDivider = null;
    target.itemDivider = null;

    // Nulling target after clearing the fields is what makes the check above reject a repeated
    // unbind.
    this.target = null;
  }
}
