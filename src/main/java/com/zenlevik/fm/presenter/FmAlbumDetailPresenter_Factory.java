/*
 * Builds FmAlbumDetailPresenter instances for Dagger. Each get call takes new values from the five
 * providers, passes them to the presenter's constructor in its parameter order, and then runs the
 * stored members injector on the new object. create is a static shortcut for the constructor.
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

public final class FmAlbumDetailPresenter_Factory implements Factory<FmAlbumDetailPresenter> {
  /**
   * Applied after construction, so field injection acts on a fully built presenter.
   */
  private final MembersInjector<FmAlbumDetailPresenter> fmAlbumDetailPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<FmService> fmServiceProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public FmAlbumDetailPresenter_Factory(
      MembersInjector<FmAlbumDetailPresenter> fmAlbumDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at the first get call.
    assert fmAlbumDetailPresenterMembersInjector != null;
    this.fmAlbumDetailPresenterMembersInjector = fmAlbumDetailPresenterMembersInjector;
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
  }

  @Override
  public FmAlbumDetailPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance after injecting it, so each call
    // yields a newly constructed presenter.
    return MembersInjectors.injectMembers(
        fmAlbumDetailPresenterMembersInjector,
        new FmAlbumDetailPresenter(
            contextProvider.get(),
            fmServiceProvider.get(),
            fmRepositoryProvider.get(),
            pluginPreferenceProvider.get(),
            eventBusProvider.get()));
  }

  public static Factory<FmAlbumDetailPresenter> create(
      MembersInjector<FmAlbumDetailPresenter> fmAlbumDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<FmService> fmServiceProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider) {
    // Arguments go to the constructor in the same order, with no extra work.
    return new FmAlbumDetailPresenter_Factory(
        fmAlbumDetailPresenterMembersInjector,
        contextProvider,
        fmServiceProvider,
        fmRepositoryProvider,
        pluginPreferenceProvider,
        eventBusProvider);
  }
}
