/*
 * Provides FmService by calling ApplicationModule.provideFmPlayControlService with a
 * ServiceFactory fetched on each get. Nothing is cached here, so every get asks the factory again.
 * A component wires it in through the static create method.
 */
package com.zenlevik.fm.di.module;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.pluginlib.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFmPlayControlServiceFactory
    implements Factory<FmService> {
  private final ApplicationModule module;

  private final Provider<ServiceFactory> factoryProvider;

  public ApplicationModule_ProvideFmPlayControlServiceFactory(
      ApplicationModule module, Provider<ServiceFactory> factoryProvider) {
    // These checks run only when assertions are enabled; otherwise a null is stored and fails on
    // the first get.
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FmService get() {
    // A null returned by the module method becomes a NullPointerException with this message,
    // instead of a null dependency.
    return Preconditions.checkNotNull(
        module.provideFmPlayControlService(factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FmService> create(
      ApplicationModule module, Provider<ServiceFactory> factoryProvider) {
    return new ApplicationModule_ProvideFmPlayControlServiceFactory(module, factoryProvider);
  }
}
