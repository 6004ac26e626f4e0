/*
 * Supplies FmPlayControlFragment's injected presenter field from a Provider, which is handed in
 * through the constructor or the static create factory. injectMembers fills the field on a given
 * fragment instance.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmPlayControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmPlayControlFragment_MembersInjector implements MembersInjector<FmPlayControlFragment> {
  private final Provider<FmPlayControlPresenter> fmPlayControlPresenterProvider;

  public FmPlayControlFragment_MembersInjector(
      Provider<FmPlayControlPresenter> fmPlayControlPresenterProvider) {
    // Java assertions run only when enabled, so a null provider may otherwise pass through and
    // fail later inside injectMembers.
    assert fmPlayControlPresenterProvider != null;
    this.fmPlayControlPresenterProvider = fmPlayControlPresenterProvider;
  }

  public static MembersInjector<FmPlayControlFragment> create(
      Provider<FmPlayControlPresenter> fmPlayControlPresenterProvider) {
    return new FmPlayControlFragment_MembersInjector(fmPlayControlPresenterProvider);
  }

  @Override
  public void injectMembers(FmPlayControlFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether two fragments share one presenter depends on how the
    // provider is scoped.
    instance.fmPlayControlPresenter = fmPlayControlPresenterProvider.get();
  }
}
