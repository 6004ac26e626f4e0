/*
 * Copies an audio controller and a rank-list presenter into a fragment's fields from two Dagger
 * providers. The providers are kept from construction. Each injectMembers call asks each one again
 * with get(), so whether repeated injections share objects depends on how the providers are
 * scoped.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmRankListPresenter;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmRankListFragment_MembersInjector implements MembersInjector<FmRankListFragment> {
  private final Provider<AudioController> audioControllerProvider;

  private final Provider<FmRankListPresenter> fmRankListPresenterProvider;

  public FmRankListFragment_MembersInjector(
      Provider<AudioController> audioControllerProvider,
      Provider<FmRankListPresenter> fmRankListPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
    assert fmRankListPresenterProvider != null;
    this.fmRankListPresenterProvider = fmRankListPresenterProvider;
  }

  public static MembersInjector<FmRankListFragment> create(
      Provider<AudioController> audioControllerProvider,
      Provider<FmRankListPresenter> fmRankListPresenterProvider) {
    return new FmRankListFragment_MembersInjector(
        audioControllerProvider, fmRankListPresenterProvider);
  }

  @Override
  public void injectMembers(FmRankListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioController = audioControllerProvider.get();
    instance.fmRankListPresenter = fmRankListPresenterProvider.get();
  }
}
