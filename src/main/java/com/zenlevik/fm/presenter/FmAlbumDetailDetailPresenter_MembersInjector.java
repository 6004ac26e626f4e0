/*
 * Fills the eventBus field of an existing FmAlbumDetailDetailPresenter from a provider as a Dagger
 * members injector; the constructor and create only store the provider, and injectMembers does the
 * work.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumDetailDetailPresenter_MembersInjector
    implements MembersInjector<FmAlbumDetailDetailPresenter> {
  private final Provider<RxEventBus> eventBusProvider;

  public FmAlbumDetailDetailPresenter_MembersInjector(Provider<RxEventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FmAlbumDetailDetailPresenter> create(
      Provider<RxEventBus> eventBusProvider) {
    return new FmAlbumDetailDetailPresenter_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(FmAlbumDetailDetailPresenter instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
