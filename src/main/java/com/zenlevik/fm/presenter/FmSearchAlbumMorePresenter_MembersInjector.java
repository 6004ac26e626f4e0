/*
 * Sets the context, eventBus and fmRepository fields of an FmSearchAlbumMorePresenter, which its
 * init, search and destroy methods read. The constructor or the static create stores one provider
 * per field. injectMembers then calls each provider's get once and assigns the result, so it must
 * run before any of those methods. FmSearchAlbumMorePresenter_Factory invokes it right after
 * constructing each presenter.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmSearchAlbumMorePresenter_MembersInjector implements MembersInjector<FmSearchAlbumMorePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  public FmSearchAlbumMorePresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // Null providers are rejected here only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
  }

  public static MembersInjector<FmSearchAlbumMorePresenter> create(
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    return new FmSearchAlbumMorePresenter_MembersInjector(
        contextProvider, eventBusProvider, fmRepositoryProvider);
  }

  @Override
  public void injectMembers(FmSearchAlbumMorePresenter instance) {
    // A null target fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fmRepository = fmRepositoryProvider.get();
  }
}
