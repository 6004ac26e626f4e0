/*
 * Looks up four views in a fragment's inflated layout by resource id, writes them into the
 * fragment's fields, and clears them again on unbind. Binding happens in the constructor. unbind
 * may be called only once, and afterwards this object holds no reference to the fragment.
 */
package com.zenlevik.fm.view.impl;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.search.SearchFakerView;
import com.zenlevik.pluginlib.search.SearchView;
import com.zenlevik.pluginlib.view.AudioControlBar;

public class FmAlbumRecommendFragment_ViewBinding<T extends FmAlbumRecommendFragment> implements Unbinder {
  protected T target;

  public FmAlbumRecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name is only used in that error message.
    target.vSearchFaker = Utils.findRequiredViewAsType(source, R.id.v_search_faker, "field 'vSearchFaker'", SearchFakerView.class);
    target.rvFmAlbumCategory = Utils.findRequiredViewAsType(source, R.id.rv_fm_album_category, "field 'rvFmAlbumCategory'", RecyclerView.class);
    target.vSearchView = Utils.findRequiredViewAsType(source, R.id.v_search_view, "field 'vSearchView'", SearchView.class);
    target.audioControlBar = Utils.findRequiredViewAsType(source, R.id.audio_control_bar, "field 'audioControlBar'", AudioControlBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vSearchFaker = null;
    target.rvFmAlbumCategory = null;
    target.vSearchView = null;
    target.audioControlBar = null;

    this.target = null;
  }
}
