/*
 * Sets the audio controller and the search-more presenter on a FmAlbumSearchMoreFragment using two
 * Dagger providers. Both providers are fixed at construction. Each injectMembers call asks each
 * provider for an instance and writes it into the fragment's fields, the audio controller first.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmSearchAlbumMorePresenter;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumSearchMoreFragment_MembersInjector
    implements MembersInjector<FmAlbumSearchMoreFragment> {
  private final Provider<AudioController> audioControllerProvider;

  private final Provider<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterProvider;

  public FmAlbumSearchMoreFragment_MembersInjector(
      Provider<AudioController> audioControllerProvider,
      Provider<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterProvider) {
    // Checked only when assertions are enabled; with them off, a null provider fails later, when
    // injectMembers calls get.
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
    assert fmSearchAlbumMorePresenterProvider != null;
    this.fmSearchAlbumMorePresenterProvider = fmSearchAlbumMorePresenterProvider;
  }

  public static MembersInjector<FmAlbumSearchMoreFragment> create(
      Provider<AudioController> audioControllerProvider,
      Provider<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterProvider) {
    return new FmAlbumSearchMoreFragment_MembersInjector(
        audioControllerProvider, fmSearchAlbumMorePresenterProvider);
  }

  @Override
  public void injectMembers(FmAlbumSearchMoreFragment instance) {
    // A null fragment is refused before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioController = audioControllerProvider.get();
    instance.fmSearchAlbumMorePresenter = fmSearchAlbumMorePresenterProvider.get();
  }
}
