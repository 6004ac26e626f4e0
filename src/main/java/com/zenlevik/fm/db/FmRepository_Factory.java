/*
 * Dagger factory that builds a new FmRepository on each get() call. It takes a PluginPreference
 * from the provider at that moment, not when the factory is constructed.
 */
package com.zenlevik.fm.db;

import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FmRepository_Factory implements Factory<FmRepository> {
  private final Provider<PluginPreference> pluginPreferenceProvider;

  public FmRepository_Factory(Provider<PluginPreference> pluginPreferenceProvider) {
    // This null check runs only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
  }

  @Override
  public FmRepository get() {
    return new FmRepository(pluginPreferenceProvider.get());
  }

  public static Factory<FmRepository> create(Provider<PluginPreference> pluginPreferenceProvider) {
    return new FmRepository_Factory(pluginPreferenceProvider);
  }
}
