/*
 * Sets the play-cover presenter on a FmPlayControlCoverFragment from the Dagger provider stored at
 * construction; each injectMembers call takes one instance from it.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmPlayCoverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmPlayControlCoverFragment_MembersInjector
    implements MembersInjector<FmPlayControlCoverFragment> {
  private final Provider<FmPlayCoverPresenter> fmPlayCoverPresenterProvider;

  public FmPlayControlCoverFragment_MembersInjector(
      Provider<FmPlayCoverPresenter> fmPlayCoverPresenterProvider) {
    // Checked only with assertions enabled; with them off, a null provider fails inside
    // injectMembers.
    assert fmPlayCoverPresenterProvider != null;
    this.fmPlayCoverPresenterProvider = fmPlayCoverPresenterProvider;
  }

  public static MembersInjector<FmPlayControlCoverFragment> create(
      Provider<FmPlayCoverPresenter> fmPlayCoverPresenterProvider) {
    return new FmPlayControlCoverFragment_MembersInjector(fmPlayCoverPresenterProvider);
  }

  @Override
  public void injectMembers(FmPlayControlCoverFragment instance) {
    // A null fragment is refused before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fmPlayCoverPresenter = fmPlayCoverPresenterProvider.get();
  }
}
