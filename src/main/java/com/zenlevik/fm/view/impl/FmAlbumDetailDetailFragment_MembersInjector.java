/*
 * Dagger MembersInjector that fills FmAlbumDetailDetailFragment's presenter field from a Provider,
 * writing the package-private field directly. Each injectMembers call asks the Provider again, so
 * the Provider's scoping decides whether instances share a presenter.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmAlbumDetailDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumDetailDetailFragment_MembersInjector
    implements MembersInjector<FmAlbumDetailDetailFragment> {
  private final Provider<FmAlbumDetailDetailPresenter> detailDetailPresenterProvider;

  public FmAlbumDetailDetailFragment_MembersInjector(
      Provider<FmAlbumDetailDetailPresenter> detailDetailPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at get().
    assert detailDetailPresenterProvider != null;
    this.detailDetailPresenterProvider = detailDetailPresenterProvider;
  }

  public static MembersInjector<FmAlbumDetailDetailFragment> create(
      Provider<FmAlbumDetailDetailPresenter> detailDetailPresenterProvider) {
    return new FmAlbumDetailDetailFragment_MembersInjector(detailDetailPresenterProvider);
  }

  @Override
  public void injectMembers(FmAlbumDetailDetailFragment instance) {
    if (instance == null) {
      // Rejects a null target before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.detailDetailPresenter = detailDetailPresenterProvider.get();
  }

}
