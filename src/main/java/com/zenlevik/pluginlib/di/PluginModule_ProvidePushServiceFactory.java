/*
 * Connects PluginModule's PushService method to the dependency graph, passing it a ServiceFactory
 * taken from its provider.
 */
package com.zenlevik.pluginlib.di;

import com.zenlevik.api.push.PushService;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the PushService from the ServiceFactory on every get().
 */
public final class PluginModule_ProvidePushServiceFactory implements Factory<PushService> {
  private final PluginModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public PluginModule_ProvidePushServiceFactory(
      PluginModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; without them a null provider fails on the first
    // get().
    assert serviceFactoryProvider != null;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public PushService get() {
    // The ServiceFactory is fetched first and handed straight to providePushService. A null
    // PushService from the module is turned into a NullPointerException with this message, instead
    // of reaching the code that calls the service.
    return Preconditions.checkNotNull(
        module.providePushService(serviceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushService> create(
      PluginModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new PluginModule_ProvidePushServiceFactory(module, serviceFactoryProvider);
  }
}
