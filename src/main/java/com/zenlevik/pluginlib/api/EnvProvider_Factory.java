package com.zenlevik.pluginlib.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new EnvProvider over the current Context; callers cache it with
 * DoubleCheck when one instance is wanted.
 */
public final class EnvProvider_Factory implements Factory<EnvProvider> {
  private final Provider<Context> contextProvider;

  public EnvProvider_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvProvider get() {
    return new EnvProvider(contextProvider.get());
  }

  public static Factory<EnvProvider> create(Provider<Context> contextProvider) {
    return new EnvProvider_Factory(contextProvider);
  }
}
