/*
 * Looks up each view of an album search-result row by id and stores it in the matching field of
 * AlbumViewHolder, then clears those fields on unbind. The constructor fills the fields, and
 * unbind may run only once after that.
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

public class FmSearchResultAdapter$AlbumViewHolder_ViewBinding<T extends FmSearchResultAdapter.AlbumViewHolder> implements Unbinder {
  protected T target;

  public FmSearchResultAdapter$AlbumViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // row layout or its view is not of the requested class.
    target.lySearchAlbumItem = Utils.findRequiredViewAsType(source, R.id.ly_search_album_item, "field 'lySearchAlbumItem'", LinearLayout.class);
    target.lyItemSearchAlbumMore = Utils.findRequiredViewAsType(source, R.id.ly_search_album_more, "field 'lyItemSearchAlbumMore'", LinearLayout.class);
    target.itemSearchAlbumMore = Utils.findRequiredViewAsType(source, R.id.item_search_album_more, "field 'itemSearchAlbumMore'", TextView.class);
    target.ivSearchAlbumItemCover = Utils.findRequiredViewAsType(source, R.id.iv_search_album_item_cover, "field 'ivSearchAlbumItemCover'", ImageView.class);
    target.tvSearchAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_search_album_name, "field 'tvSearchAlbumName'", TextView.class);
    target.tvSearchAlbumDescribe = Utils.findRequiredViewAsType(source, R.id.tv_search_album_describe, "field 'tvSearchAlbumDescribe'", TextView.class);
    // The two dividers are bound as plain View, so no type cast is checked.
    target.albumMarginDivider = Utils.findRequiredView(source, R.id.album_margin_divider, "field 'albumMarginDivider'");
    target.albumItemDivider = Utils.findRequiredView(source, R.id.album_item_divider, "field 'albumItemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lySearchAlbumItem = null;
    target.lyItemSearchAlbumMore = null;
    target.itemSearchAlbumMore = null;
    target.ivSearchAlbumItemCover = null;
    target.tvSearchAlbumName = null;
    target.tvSearchAlbumDescribe = null;
    target.albumMarginDivider = null;
    target.albumItemDivider = null;

    // Dropping the reference releases the holder and marks this binding as used up.
    this.target = null;
  }
}
