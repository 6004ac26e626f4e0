/*
 * Fills FmAlbumListFragment's presenter and audio-controller fields from the providers given at
 * construction. Each injectMembers call asks both providers again, so whether fragments share one
 * presenter depends on the providers' scope rather than on this class.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmAlbumListPresenter;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumListFragment_MembersInjector implements MembersInjector<FmAlbumListFragment> {
  private final Provider<FmAlbumListPresenter> fmAlbumListPresenterProvider;

  private final Provider<AudioController> audioControllerProvider;

  public FmAlbumListFragment_MembersInjector(
      Provider<FmAlbumListPresenter> fmAlbumListPresenterProvider,
      Provider<AudioController> audioControllerProvider) {
    // Java asserts run only when enabled, so with assertions off a null provider is accepted here
    // and fails later, when injectMembers calls get on it.
    assert fmAlbumListPresenterProvider != null;
    this.fmAlbumListPresenterProvider = fmAlbumListPresenterProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  public static MembersInjector<FmAlbumListFragment> create(
      Provider<FmAlbumListPresenter> fmAlbumListPresenterProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmAlbumListFragment_MembersInjector(
        fmAlbumListPresenterProvider, audioControllerProvider);
  }

  @Override
  public void injectMembers(FmAlbumListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so they must stay non-private for this to compile.
    instance.fmAlbumListPresenter = fmAlbumListPresenterProvider.get();
    instance.audioController = audioControllerProvider.get();
  }
}
