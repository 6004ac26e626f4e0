/*
 * Connects PluginModule's ServiceFactory method to the dependency graph, passing it a Context and
 * a BaseUrl taken from their providers.
 */
package com.zenlevik.pluginlib.di;

import android.content.Context;

import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new ServiceFactory, with its own Retrofit, on every get().
 */
public final class PluginModule_ProvideServiceFactoryFactory implements Factory<ServiceFactory> {
  private final PluginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BaseUrl> baseUrlProvider;

  public PluginModule_ProvideServiceFactoryFactory(
      PluginModule module, Provider<Context> contextProvider, Provider<BaseUrl> baseUrlProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    // Checked only when assertions are enabled; without them a null provider fails on the first
    // get().
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ServiceFactory get() {
    // Both providers are asked on each call, the Context first, and their results go straight to
    // provideServiceFactory. A null result becomes a NullPointerException carrying this message,
    // so no caller ever receives a null factory.
    return Preconditions.checkNotNull(
        module.provideServiceFactory(contextProvider.get(), baseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceFactory> create(
      PluginModule module, Provider<Context> contextProvider, Provider<BaseUrl> baseUrlProvider) {
    return new PluginModule_ProvideServiceFactoryFactory(module, contextProvider, baseUrlProvider);
  }
}
