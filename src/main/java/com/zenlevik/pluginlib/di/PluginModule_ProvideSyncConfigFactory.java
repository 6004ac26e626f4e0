/*
 * Connects PluginModule's SyncConfig method to the dependency graph, passing it the Context its
 * provider returns.
 */
package com.zenlevik.pluginlib.di;

import android.content.Context;

import com.zenlevik.pluginlib.config.SyncConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new SyncConfig over the current Context on every get().
 */
public final class PluginModule_ProvideSyncConfigFactory implements Factory<SyncConfig> {
  private final PluginModule module;

  private final Provider<Context> contextProvider;

  public PluginModule_ProvideSyncConfigFactory(
      PluginModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    // Checked only when assertions are enabled; without them a null provider fails on the first
    // get().
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncConfig get() {
    // The Context is fetched at each call and passed straight to provideSyncConfig. A null result
    // becomes a NullPointerException with this message rather than a null SyncConfig.
    return Preconditions.checkNotNull(
        module.provideSyncConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncConfig> create(PluginModule module, Provider<Context> contextProvider) {
    return new PluginModule_ProvideSyncConfigFactory(module, contextProvider);
  }
}
