/*
 * Fills the five @Inject fields of FmAlbumRecommendPresenter from Dagger providers. The
 * constructor keeps one provider per field, and injectMembers asks each provider for a value on
 * every call and writes it straight into the package-visible field, which is why this class sits
 * in the presenter's package. Injection has to be done before init, because init uses the context,
 * the event bus and the repository.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.AlbumRecommendHelper;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumRecommendPresenter_MembersInjector implements MembersInjector<FmAlbumRecommendPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioHelper> audioHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<AlbumRecommendHelper> albumRecommendHelperProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  public FmAlbumRecommendPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AudioHelper> audioHelperProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AlbumRecommendHelper> albumRecommendHelperProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // Null providers are caught here only when Java assertions are enabled; otherwise they fail
    // later, in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert audioHelperProvider != null;
    this.audioHelperProvider = audioHelperProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert albumRecommendHelperProvider != null;
    this.albumRecommendHelperProvider = albumRecommendHelperProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
  }

  /**
   * Static entry point; it only forwards the five providers to the constructor.
   */
  public static MembersInjector<FmAlbumRecommendPresenter> create(
      Provider<Context> contextProvider,
      Provider<AudioHelper> audioHelperProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AlbumRecommendHelper> albumRecommendHelperProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    return new FmAlbumRecommendPresenter_MembersInjector(
        contextProvider,
        audioHelperProvider,
        eventBusProvider,
        albumRecommendHelperProvider,
        fmRepositoryProvider);
  }

  @Override
  public void injectMembers(FmAlbumRecommendPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set from its provider's get on every call; whether that yields a shared or a
    // new object depends on the provider's binding.
    instance.context = contextProvider.get();
    instance.audioHelper = audioHelperProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.albumRecommendHelper = albumRecommendHelperProvider.get();
    instance.fmRepository = fmRepositoryProvider.get();
  }
}
