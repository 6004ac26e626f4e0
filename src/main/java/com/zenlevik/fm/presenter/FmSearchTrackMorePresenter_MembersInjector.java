/*
 * Sets the four injected fields of an FmSearchTrackMorePresenter: audioHelper, eventBus,
 * fmRepository and context. The constructor or the static create keeps one provider per field.
 * Each injectMembers call asks every provider for a value once and assigns it, in that order.
 * FmSearchTrackMorePresenter_Factory runs it on each new presenter, so init, the search methods
 * and tellDevicePlay find their dependencies set.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmSearchTrackMorePresenter_MembersInjector implements MembersInjector<FmSearchTrackMorePresenter> {
  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  private final Provider<Context> contextProvider;

  public FmSearchTrackMorePresenter_MembersInjector(
      Provider<AudioHelper> audioHelperProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<Context> contextProvider) {
    // These null checks on the providers run only when assertions are enabled.
    assert audioHelperProvider != null;
    this.audioHelperProvider = audioHelperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FmSearchTrackMorePresenter> create(
      Provider<AudioHelper> audioHelperProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider,
      Provider<Context> contextProvider) {
    return new FmSearchTrackMorePresenter_MembersInjector(
        audioHelperProvider, eventBusProvider, fmRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(FmSearchTrackMorePresenter instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // audioHelper is the one dependency the album presenter's injector does not set;
    // tellDevicePlay relies on it.
    instance.audioHelper = audioHelperProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fmRepository = fmRepositoryProvider.get();
    instance.context = contextProvider.get();
  }
}
