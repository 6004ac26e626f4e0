/*
 * Dagger MembersInjector that fills FmAlbumChannelFragment's presenter field from a Provider. It
 * writes the package-private field directly, so that field must stay non-private. Provider.get()
 * runs on each injectMembers call, so the Provider's scoping decides whether fragments share one
 * presenter.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmAlbumChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumChannelFragment_MembersInjector
    implements MembersInjector<FmAlbumChannelFragment> {
  private final Provider<FmAlbumChannelPresenter> fmAlbumChannelPresenterProvider;

  public FmAlbumChannelFragment_MembersInjector(
      Provider<FmAlbumChannelPresenter> fmAlbumChannelPresenterProvider) {
    // Java assertions are checked only when enabled at runtime, so a null provider otherwise fails
    // later, at get().
    assert fmAlbumChannelPresenterProvider != null;
    this.fmAlbumChannelPresenterProvider = fmAlbumChannelPresenterProvider;
  }

  public static MembersInjector<FmAlbumChannelFragment> create(
      Provider<FmAlbumChannelPresenter> fmAlbumChannelPresenterProvider) {
    return new FmAlbumChannelFragment_MembersInjector(fmAlbumChannelPresenterProvider);
  }

  @Override
  public void injectMembers(FmAlbumChannelFragment instance) {
    if (instance == null) {
      // A null target fails at once with this message instead of at the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fmAlbumChannelPresenter = fmAlbumChannelPresenterProvider.get();
  }

}
