/*
 * Fills the two @Inject fields of an existing AudioController, context and audioHelper, from their
 * providers. The factory calls it right after construction. The fields are package-private, so
 * this class has to share the controller's package to write them.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;

import com.zenlevik.pluginlib.audio.AudioHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioController_MembersInjector implements MembersInjector<AudioController> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioHelper> audioHelperProvider;

  public AudioController_MembersInjector(
      Provider<Context> contextProvider, Provider<AudioHelper> audioHelperProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert audioHelperProvider != null;
    this.audioHelperProvider = audioHelperProvider;
  }

  public static MembersInjector<AudioController> create(
      Provider<Context> contextProvider, Provider<AudioHelper> audioHelperProvider) {
    return new AudioController_MembersInjector(contextProvider, audioHelperProvider);
  }

  @Override
  public void injectMembers(AudioController instance) {
    // A null instance is rejected with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on each call, so every controller gets whatever instances
    // they return at that time.
    instance.context = contextProvider.get();
    instance.audioHelper = audioHelperProvider.get();
  }
}
