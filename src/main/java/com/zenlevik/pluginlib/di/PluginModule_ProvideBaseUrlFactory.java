/*
 * Connects PluginModule's base-URL method to the dependency graph, passing it an EnvProvider taken
 * from its provider.
 */
package com.zenlevik.pluginlib.di;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the EnvProvider again on every get(), so the address is the one set at that moment.
 */
public final class PluginModule_ProvideBaseUrlFactory implements Factory<BaseUrl> {
  private final PluginModule module;

  private final Provider<EnvProvider> envProviderProvider;

  public PluginModule_ProvideBaseUrlFactory(
      PluginModule module, Provider<EnvProvider> envProviderProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; without them a null provider fails on the first
    // get().
    assert envProviderProvider != null;
    this.envProviderProvider = envProviderProvider;
  }

  @Override
  public BaseUrl get() {
    // If provideBaseUrl returns null, checkNotNull throws a NullPointerException with this message
    // right here. That keeps a missing address from reaching ServiceFactory, whose constructor
    // calls getUrl() on it.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(envProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseUrl> create(
      PluginModule module, Provider<EnvProvider> envProviderProvider) {
    return new PluginModule_ProvideBaseUrlFactory(module, envProviderProvider);
  }
}
