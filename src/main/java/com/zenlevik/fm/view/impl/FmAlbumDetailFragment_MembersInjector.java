/*
 * Dagger MembersInjector for FmAlbumDetailFragment that fills its presenter, preference and audio
 * controller fields, each from its own Provider. The three fields are package-private and written
 * directly. Each injectMembers call asks every Provider again, so the Provider's scoping decides
 * whether instances share objects. create and the constructor take the providers in the same
 * order: presenter, preference, audio controller.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.presenter.FmAlbumDetailPresenter;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmAlbumDetailFragment_MembersInjector
    implements MembersInjector<FmAlbumDetailFragment> {
  private final Provider<FmAlbumDetailPresenter> fmChannelDetailPresenterProvider;

  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<AudioController> audioControllerProvider;

  public FmAlbumDetailFragment_MembersInjector(
      Provider<FmAlbumDetailPresenter> fmChannelDetailPresenterProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<AudioController> audioControllerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails at its
    // first get().
    assert fmChannelDetailPresenterProvider != null;
    this.fmChannelDetailPresenterProvider = fmChannelDetailPresenterProvider;
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  public static MembersInjector<FmAlbumDetailFragment> create(
      Provider<FmAlbumDetailPresenter> fmChannelDetailPresenterProvider,
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmAlbumDetailFragment_MembersInjector(
        fmChannelDetailPresenterProvider, pluginPreferenceProvider, audioControllerProvider);
  }

  @Override
  public void injectMembers(FmAlbumDetailFragment instance) {
    // A null target is rejected before any of the three fields is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three get() calls run in this order, so a failing provider leaves the later fields
    // unset.
    instance.fmChannelDetailPresenter = fmChannelDetailPresenterProvider.get();
    instance.pluginPreference = pluginPreferenceProvider.get();
    instance.audioController = audioControllerProvider.get();
  }

}
