/*
 * Builds FmSubscribePresenter for Dagger. Each get call takes a value from each of the six
 * providers and passes them to the constructor in the order context, service, repository,
 * preference, bus, record. It then runs the members injector on the new presenter and returns it.
 * create is a static way to build the same factory.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FmSubscribePresenter_Factory implements Factory<FmSubscribePresenter> {
  private final MembersInjector<FmSubscribePresenter> fmSubscribePresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<FmService> fmServiceProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<SyncPlayRecord> syncPlayRecordProvider;

  public FmSubscribePresenter_Factory(
      MembersInjector<FmSubscribePresenter> fmSubscribePresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<SyncPlayRecord> syncPlayRecordProvider) {
    // The asserts check for null only when Java assertions are enabled; otherwise a null provider
    // only shows up when get is called.
    assert fmSubscribePresenterMembersInjector != null;
    this.fmSubscribePresenterMembersInjector = fmSubscribePresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fmServiceProvider != null;
    this.fmServiceProvider = fmServiceProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert syncPlayRecordProvider != null;
    this.syncPlayRecordProvider = syncPlayRecordProvider;
  }

  @Override
  public FmSubscribePresenter get() {
    // Nothing is cached here: each get builds a new presenter, and whether the injected objects
    // are shared depends on the providers.
    return MembersInjectors.injectMembers(
        fmSubscribePresenterMembersInjector,
        new FmSubscribePresenter(
            contextProvider.get(),
            fmServiceProvider.get(),
            fmRepositoryProvider.get(),
            pluginPreferenceProvider.get(),
            eventBusProvider.get(),
            syncPlayRecordProvider.get()));
  }

  /**
   * Equivalent to the constructor, but returns the factory through its Factory interface.
   */
  public static Factory<FmSubscribePresenter> create(
      MembersInjector<FmSubscribePresenter> fmSubscribePresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<SyncPlayRecord> syncPlayRecordProvider) {
    return new FmSubscribePresenter_Factory(
        fmSubscribePresenterMembersInjector,
        contextProvider,
        fmServiceProvider,
        fmRepositoryProvider,
        pluginPreferenceProvider,
        eventBusProvider,
        syncPlayRecordProvider);
  }
}
