/*
 * Creates FmAlbumChannelPresenter instances. Each get takes one value from every provider, passes
 * them to the constructor in its parameter order, then runs the members injector on the new
 * object. No instance is kept, so each get returns a new presenter built from whatever the
 * providers return at that moment.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FmAlbumChannelPresenter_Factory implements Factory<FmAlbumChannelPresenter> {
  private final MembersInjector<FmAlbumChannelPresenter> fmAlbumChannelPresenterMembersInjector;

  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  private final Provider<FmService> fmServiceProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public FmAlbumChannelPresenter_Factory(
      MembersInjector<FmAlbumChannelPresenter> fmAlbumChannelPresenterMembersInjector,
      Provider<AudioHelper> audioHelperProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<FmService> fmServiceProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider) {
    // These null checks run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get.
    assert fmAlbumChannelPresenterMembersInjector != null;
    this.fmAlbumChannelPresenterMembersInjector = fmAlbumChannelPresenterMembersInjector;
    assert audioHelperProvider != null;
    this.audioHelperProvider = audioHelperProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
    assert fmServiceProvider != null;
    this.fmServiceProvider = fmServiceProvider;
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FmAlbumChannelPresenter get() {
    // Member injection runs after construction, so injected fields and methods see the
    // constructor's values already set.
    return MembersInjectors.injectMembers(
        fmAlbumChannelPresenterMembersInjector,
        new FmAlbumChannelPresenter(
            audioHelperProvider.get(),
            fmRepositoryProvider.get(),
            fmServiceProvider.get(),
            pluginPreferenceProvider.get(),
            eventBusProvider.get()));
  }

  /**
   * Same as the constructor, but typed as Factory for the caller.
   */
  public static Factory<FmAlbumChannelPresenter> create(
      MembersInjector<FmAlbumChannelPresenter> fmAlbumChannelPresenterMembersInjector,
      Provider<AudioHelper> audioHelperProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<FmService> fmServiceProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<RxEventBus> eventBusProvider) {
    return new FmAlbumChannelPresenter_Factory(
        fmAlbumChannelPresenterMembersInjector,
        audioHelperProvider,
        fmRepositoryProvider,
        fmServiceProvider,
        pluginPreferenceProvider,
        eventBusProvider);
  }
}
