/*
 * Fills a subscribe fragment's presenter, media-center handler and audio controller fields from
 * three Dagger providers held since construction. Each injectMembers call asks every provider
 * again with get(), so a second injection may hand the fragment new objects unless the providers
 * are scoped.
 */
package com.zenlevik.fm.view.impl;

import com.zenlevik.fm.MediaCenterHandler;
import com.zenlevik.fm.presenter.FmSubscribePresenter;
import com.zenlevik.pluginlib.util.AudioController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmSubscribeFragment_MembersInjector implements MembersInjector<FmSubscribeFragment> {
  private final Provider<FmSubscribePresenter> fmSubscribePresenterProvider;

  private final Provider<MediaCenterHandler> mediaCenterHandlerProvider;

  private final Provider<AudioController> audioControllerProvider;

  public FmSubscribeFragment_MembersInjector(
      Provider<FmSubscribePresenter> fmSubscribePresenterProvider,
      Provider<MediaCenterHandler> mediaCenterHandlerProvider,
      Provider<AudioController> audioControllerProvider) {
    // The asserts act only with Java assertions enabled; without them a null provider is kept and
    // fails at its first get().
    assert fmSubscribePresenterProvider != null;
    this.fmSubscribePresenterProvider = fmSubscribePresenterProvider;
    assert mediaCenterHandlerProvider != null;
    this.mediaCenterHandlerProvider = mediaCenterHandlerProvider;
    assert audioControllerProvider != null;
    this.audioControllerProvider = audioControllerProvider;
  }

  public static MembersInjector<FmSubscribeFragment> create(
      Provider<FmSubscribePresenter> fmSubscribePresenterProvider,
      Provider<MediaCenterHandler> mediaCenterHandlerProvider,
      Provider<AudioController> audioControllerProvider) {
    return new FmSubscribeFragment_MembersInjector(
        fmSubscribePresenterProvider, mediaCenterHandlerProvider, audioControllerProvider);
  }

  @Override
  public void injectMembers(FmSubscribeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields after it keep their
    // old values.
    instance.fmSubscribePresenter = fmSubscribePresenterProvider.get();
    instance.mediaCenterHandler = mediaCenterHandlerProvider.get();
    instance.audioController = audioControllerProvider.get();
  }
}
