/*
 * Fills the five injected fields of an FmAlbumRecommendFragment from Dagger providers. The
 * constructor, or the static create factory, stores one Provider per dependency. injectMembers
 * then calls get on each provider in a fixed order and assigns the result straight into the
 * fragment's fields, so the fragment must already exist and those fields must be visible in this
 * package. Whether each get returns a shared or a fresh object is decided by how the providers
 * were bound.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.MediaCenterHandler;
import com.zenlevik.fm.presenter.FmAlbumRecommendPresenter;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.search.SearchUtil;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumRecommendFragment_MembersInjector
    implements MembersInjector<FmAlbumRecommendFragment> {
  private final Provider<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterProvider;

  private final Provider<SearchUtil> searchUtilProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<MediaCenterHandler> mediaCenterHandlerProvider;

  private final Provider<AudioController> audioControllerProvider;

  public FmAlbumRecommendFragment_MembersInjector(
      Provider<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterProvider,
      Provider<SearchUtil> searchUtilProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<MediaCenterHandler> mediaCenterHandlerProvider,
      Provider<AudioController> audioControllerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // silently and fails later, inside injectMembers, with a NullPointerException from get.
    assert fmAlbumRecommendPresenterProvider != null;
    this.fmAlbumRecommendPresenterProvider = fmAlbumRecommendPresenterProvider;
    assert searchUtilProvider != null;
    this.searchUtilProvider = searchUtilProvider;
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert mediaCenterHandlerProvider != null;
    this.mediaCenterHandlerProvider = mediaCenterHandlerProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  /**
   * Same result as calling the constructor, but typed as the MembersInjector interface for
   * callers.
   */
  public static MembersInjector<FmAlbumRecommendFragment> create(
      Provider<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterProvider,
      Provider<SearchUtil> searchUtilProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<MediaCenterHandler> mediaCenterHandlerProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmAlbumRecommendFragment_MembersInjector(
        fmAlbumRecommendPresenterProvider,
        searchUtilProvider,
        pluginPreferenceProvider,
        mediaCenterHandlerProvider,
        audioControllerProvider);
  }

  @Override
  public void injectMembers(FmAlbumRecommendFragment instance) {
    // A null fragment is rejected before any provider is queried, so the error names the cause
    // instead of coming from the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, so injecting the same fragment twice overwrites
    // every field with what the providers return the second time.
    instance.fmAlbumRecommendPresenter = fmAlbumRecommendPresenterProvider.get();
    instance.searchUtil = searchUtilProvider.get();
    instance.pluginPreference = pluginPreferenceProvider.get();
    instance.mediaCenterHandler = mediaCenterHandlerProvider.get();
    instance.audioController = audioControllerProvider.get();
  }
}
