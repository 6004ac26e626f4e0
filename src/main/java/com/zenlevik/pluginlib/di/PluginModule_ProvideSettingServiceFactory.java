/*
 * Connects PluginModule's SettingService method to the dependency graph, passing it a
 * ServiceFactory taken from its provider.
 */
package com.zenlevik.pluginlib.di;

import com.zenlevik.api.setting.SettingService;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates the SettingService from the ServiceFactory on every get().
 */
public final class PluginModule_ProvideSettingServiceFactory implements Factory<SettingService> {
  private final PluginModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public PluginModule_ProvideSettingServiceFactory(
      PluginModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    assert module != null;
    this.module = module;
    assert serviceFactoryProvider != null;
    // Checked only when assertions are enabled; without them a null provider fails on the first
    // get().
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public SettingService get() {
    // The ServiceFactory is fetched first and handed straight to provideSettingService. A null
    // SettingService from the module is turned into a NullPointerException with this message,
    // instead of reaching the code that calls the service.
    return Preconditions.checkNotNull(
        module.provideSettingService(serviceFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingService> create(
      PluginModule module, Provider<ServiceFactory> serviceFactoryProvider) {
    return new PluginModule_ProvideSettingServiceFactory(module, serviceFactoryProvider);
  }
}
