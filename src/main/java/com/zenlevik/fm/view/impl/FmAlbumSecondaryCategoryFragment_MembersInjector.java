/*
 * Sets the secondary-category presenter on a FmAlbumSecondaryCategoryFragment from the single
 * Dagger provider given at construction; each injectMembers call takes one instance from it.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmAlbumSecondaryCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumSecondaryCategoryFragment_MembersInjector
    implements MembersInjector<FmAlbumSecondaryCategoryFragment> {
  private final Provider<FmAlbumSecondaryCategoryPresenter> fmAlbumSecondaryCategoryPresenterProvider;

  public FmAlbumSecondaryCategoryFragment_MembersInjector(
      Provider<FmAlbumSecondaryCategoryPresenter> fmAlbumSecondaryCategoryPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails at injectMembers.
    assert fmAlbumSecondaryCategoryPresenterProvider != null;
    this.fmAlbumSecondaryCategoryPresenterProvider = fmAlbumSecondaryCategoryPresenterProvider;
  }

  public static MembersInjector<FmAlbumSecondaryCategoryFragment> create(
      Provider<FmAlbumSecondaryCategoryPresenter> fmAlbumSecondaryCategoryPresenterProvider) {
    return new FmAlbumSecondaryCategoryFragment_MembersInjector(
        fmAlbumSecondaryCategoryPresenterProvider);
  }

  @Override
  public void injectMembers(FmAlbumSecondaryCategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per call, so injecting again replaces the presenter with whatever the provider
    // returns then.
    instance.fmAlbumSecondaryCategoryPresenter = fmAlbumSecondaryCategoryPresenterProvider.get();
  }
}
