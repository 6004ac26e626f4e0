/*
 * Fills the event bus and presenter fields of FmPlayControlListFragment from two Providers given
 * at construction or through create. Each injectMembers call sets both fields from fresh get()
 * calls.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmPlayControlListPresenter;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmPlayControlListFragment_MembersInjector implements MembersInjector<FmPlayControlListFragment> {
  /**
   * Provider for the fragment's eventBus field.
   */
  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmPlayControlListPresenter> fmPlayControlListPresenterProvider;

  /**
   * Argument order is event bus first, then presenter; create forwards them in the same order.
   */
  public FmPlayControlListFragment_MembersInjector(
      Provider<RxEventBus> eventBusProvider,
      Provider<FmPlayControlListPresenter> fmPlayControlListPresenterProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmPlayControlListPresenterProvider != null;
    this.fmPlayControlListPresenterProvider = fmPlayControlListPresenterProvider;
  }

  public static MembersInjector<FmPlayControlListFragment> create(
      Provider<RxEventBus> eventBusProvider,
      Provider<FmPlayControlListPresenter> fmPlayControlListPresenterProvider) {
    return new FmPlayControlListFragment_MembersInjector(
        eventBusProvider, fmPlayControlListPresenterProvider);
  }

  @Override
  public void injectMembers(FmPlayControlListFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call; instance sharing depends on the providers' scope.
    instance.eventBus = eventBusProvider.get();
    instance.fmPlayControlListPresenter = fmPlayControlListPresenterProvider.get();
  }
}
