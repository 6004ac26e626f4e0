/*
 * Supplies AudioHelper to the dependency graph, taking a Context and a PushService from their
 * providers at the moment each helper is requested.
 */
package com.zenlevik.pluginlib.audio;

import android.content.Context;

import com.zenlevik.api.push.PushService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AudioHelper; nothing is cached here.
 */
public final class AudioHelper_Factory implements Factory<AudioHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PushService> pushServiceProvider;

  public AudioHelper_Factory(
      Provider<Context> contextProvider, Provider<PushService> pushServiceProvider) {
    // The providers must not be null; these asserts check that only when assertions are enabled,
    // and otherwise a null provider fails on the first get() instead.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pushServiceProvider != null;
    this.pushServiceProvider = pushServiceProvider;
  }

  @Override
  public AudioHelper get() {
    return new AudioHelper(contextProvider.get(), pushServiceProvider.get());
  }

  public static Factory<AudioHelper> create(
      Provider<Context> contextProvider, Provider<PushService> pushServiceProvider) {
    return new AudioHelper_Factory(contextProvider, pushServiceProvider);
  }
}
