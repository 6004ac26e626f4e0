/*
 * Dagger members injector for SyncPlayStateService. It keeps one provider for each injected field,
 * and injectMembers assigns the event bus, FmService and FmRepository fields from them. A null
 * instance is rejected with a NullPointerException before any field is touched.
 */
package com.zenlevik.fm.push;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncPlayStateService_MembersInjector implements MembersInjector<SyncPlayStateService> {
  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmService> fmServiceProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  public SyncPlayStateService_MembersInjector(
      Provider<RxEventBus> eventBusProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // Each assert fires only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails at its first get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmServiceProvider != null;
    this.fmServiceProvider = fmServiceProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
  }

  public static MembersInjector<SyncPlayStateService> create(
      Provider<RxEventBus> eventBusProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    return new SyncPlayStateService_MembersInjector(
        eventBusProvider, fmServiceProvider, fmRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncPlayStateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh get() on every injection, so sharing or scoping of these objects is
    // decided by the providers, not here.
    instance.eventBus = eventBusProvider.get();
    instance.fmService = fmServiceProvider.get();
    instance.fmRepository = fmRepositoryProvider.get();
  }
}
