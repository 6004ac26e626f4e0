/*
 * Fills a track-search fragment's presenter, plugin preference and audio controller fields from
 * three Dagger providers kept since construction. Each injectMembers call asks every provider
 * again with get(), so a second injection may replace the fragment's objects unless the providers
 * are scoped.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmSearchTrackMorePresenter;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmTrackSearchMoreFragment_MembersInjector
    implements MembersInjector<FmTrackSearchMoreFragment> {
  private final Provider<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<AudioController> audioControllerProvider;

  public FmTrackSearchMoreFragment_MembersInjector(
      Provider<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<AudioController> audioControllerProvider) {
    // These asserts act only with Java assertions on; otherwise a null provider is stored and
    // fails at its first get().
    assert fmSearchTrackMorePresenterProvider != null;
    this.fmSearchTrackMorePresenterProvider = fmSearchTrackMorePresenterProvider;
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  public static MembersInjector<FmTrackSearchMoreFragment> create(
      Provider<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmTrackSearchMoreFragment_MembersInjector(
        fmSearchTrackMorePresenterProvider, pluginPreferenceProvider, audioControllerProvider);
  }

  @Override
  public void injectMembers(FmTrackSearchMoreFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields after it keep their
    // old values.
    instance.fmSearchTrackMorePresenter = fmSearchTrackMorePresenterProvider.get();
    instance.pluginPreference = pluginPreferenceProvider.get();
    instance.audioController = audioControllerProvider.get();
  }
}
