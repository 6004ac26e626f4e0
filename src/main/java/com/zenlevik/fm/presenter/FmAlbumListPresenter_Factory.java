/*
 * Builds FmAlbumListPresenter instances for Dagger. Each get call constructs a new presenter from
 * the context, event bus and repository providers, in that constructor order, and then applies the
 * members injector to it.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FmAlbumListPresenter_Factory implements Factory<FmAlbumListPresenter> {
  /**
   * Run on every new presenter after its constructor.
   */
  private final MembersInjector<FmAlbumListPresenter> fmAlbumListPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  public FmAlbumListPresenter_Factory(
      MembersInjector<FmAlbumListPresenter> fmAlbumListPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // Checked only when Java assertions are enabled.
    assert fmAlbumListPresenterMembersInjector != null;
    this.fmAlbumListPresenterMembersInjector = fmAlbumListPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
  }

  @Override
  public FmAlbumListPresenter get() {
    // Provider values are fetched at each call, so every presenter gets whatever the providers
    // return at that moment.
    return MembersInjectors.injectMembers(
        fmAlbumListPresenterMembersInjector,
        new FmAlbumListPresenter(
            contextProvider.get(), eventBusProvider.get(), fmRepositoryProvider.get()));
  }

  public static Factory<FmAlbumListPresenter> create(
      MembersInjector<FmAlbumListPresenter> fmAlbumListPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // Static entry point that only forwards to the constructor.
    return new FmAlbumListPresenter_Factory(
        fmAlbumListPresenterMembersInjector,
        contextProvider,
        eventBusProvider,
        fmRepositoryProvider);
  }
}
