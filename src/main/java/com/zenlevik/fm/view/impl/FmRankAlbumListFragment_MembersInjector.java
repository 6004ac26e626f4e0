/*
 * Sets the presenter and AudioController fields of FmRankAlbumListFragment from two Providers
 * given at construction or through create.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmRankAlbumListPresenter;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmRankAlbumListFragment_MembersInjector implements MembersInjector<FmRankAlbumListFragment> {
  private final Provider<FmRankAlbumListPresenter> fmRankAlbumListPresenterProvider;

  private final Provider<AudioController> audioControllerProvider;

  /**
   * Parameter order is presenter then audio controller, and create keeps that order.
   */
  public FmRankAlbumListFragment_MembersInjector(
      Provider<FmRankAlbumListPresenter> fmRankAlbumListPresenterProvider,
      Provider<AudioController> audioControllerProvider) {
    assert fmRankAlbumListPresenterProvider != null;
    this.fmRankAlbumListPresenterProvider = fmRankAlbumListPresenterProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  public static MembersInjector<FmRankAlbumListFragment> create(
      Provider<FmRankAlbumListPresenter> fmRankAlbumListPresenterProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmRankAlbumListFragment_MembersInjector(
        fmRankAlbumListPresenterProvider, audioControllerProvider);
  }

  @Override
  public void injectMembers(FmRankAlbumListFragment instance) {
    // A null fragment fails here before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set in one call, so they are either both filled or, if a provider throws,
    // the later one stays unset.
    instance.fmRankAlbumListPresenter = fmRankAlbumListPresenterProvider.get();
    instance.audioController = audioControllerProvider.get();
  }
}
