/*
 * Implements ApplicationComponent by wiring Dagger provider chains. The Builder collects the two
 * modules, then the constructor runs initialize, which builds each provider from providers
 * assigned before it. The chain runs from the application context to the sync config, then to the
 * environment and base URL, then to the service factory, and finally to the FM and push services.
 * Every provider except the event bus is wrapped in DoubleCheck, so it yields one shared instance
 * per component. The accessors only call get() on these providers, so objects are created lazily
 * on first request.
 */
package com.zenlevik.fm.di.component;

import android.content.Context;

import com.zenlevik.api.push.PushService;
import com.zenlevik.api.setting.SettingService;
import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.FmApplication;
import com.zenlevik.fm.di.module.ApplicationModule;
import com.zenlevik.fm.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.zenlevik.fm.di.module.ApplicationModule_ProvideFmPlayControlServiceFactory;
import com.zenlevik.fm.di.module.ApplicationModule_ProvidePluginPreferenceFactory;
import com.zenlevik.pluginlib.api.BaseUrl;
import com.zenlevik.pluginlib.api.EnvProvider;
import com.zenlevik.pluginlib.api.EnvProvider_Factory;
import com.zenlevik.pluginlib.api.ServiceFactory;
import com.zenlevik.pluginlib.bus.RxBus;
import com.zenlevik.pluginlib.bus.RxBus_Factory;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.bus.RxEventBus_Factory;
import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.config.SyncConfig;
import com.zenlevik.pluginlib.di.PluginModule;
import com.zenlevik.pluginlib.di.PluginModule_ProvideBaseUrlFactory;
import com.zenlevik.pluginlib.di.PluginModule_ProvidePushServiceFactory;
import com.zenlevik.pluginlib.di.PluginModule_ProvideServiceFactoryFactory;
import com.zenlevik.pluginlib.di.PluginModule_ProvideSettingServiceFactory;
import com.zenlevik.pluginlib.di.PluginModule_ProvideSyncConfigFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and read afterwards by the accessors.
   */
  private Provider<EnvProvider> envProviderProvider;
  private Provider<BaseUrl> provideBaseUrlProvider;
  private Provider<ServiceFactory> provideServiceFactoryProvider;
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SettingService> provideSettingServiceProvider;
  private Provider<SyncConfig> provideSyncConfigProvider;
  private Provider<PluginPreference> providePluginPreferenceProvider;
  private Provider<FmService> provideFmPlayControlServiceProvider;
  private Provider<PushService> providePushServiceProvider;
  private Provider<RxBus> rxBusProvider;
  private Provider<RxEventBus> rxEventBusProvider;

  /**
   * Private so that only Builder.build can reach it, after the modules have been checked or
   * defaulted.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives provider fields that must already be assigned, and a
   * field read before its assignment would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes: the first get() calls the module method, and every later call returns
    // that same object.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));
    this.rxBusProvider =
        DoubleCheck.provider(
            RxBus_Factory.create());
    // Not wrapped in DoubleCheck, so each get() builds a new RxEventBus, but all of them share the
    // single memoized RxBus.
    this.rxEventBusProvider =
        RxEventBus_Factory.create(rxBusProvider);

    this.provideSyncConfigProvider =
        DoubleCheck.provider(
            PluginModule_ProvideSyncConfigFactory.create(
                builder.pluginModule, provideApplicationContextProvider));

      // The base URL provider below depends on this environment provider, so it must be assigned
      // first.
      this.envProviderProvider =
              DoubleCheck.provider(EnvProvider_Factory.create(
                      provideApplicationContextProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            PluginModule_ProvideBaseUrlFactory.create(builder.pluginModule, envProviderProvider));

    // The service factory needs both the context and the base URL, and the setting, FM and push
    // services are derived from it.
    this.provideServiceFactoryProvider =
        DoubleCheck.provider(
            PluginModule_ProvideServiceFactoryFactory.create(
                builder.pluginModule,
                provideApplicationContextProvider,
                provideBaseUrlProvider));
    this.provideSettingServiceProvider =
            DoubleCheck.provider(PluginModule_ProvideSettingServiceFactory.create(
                    builder.pluginModule, provideServiceFactoryProvider));

    this.providePluginPreferenceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePluginPreferenceFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // The FM service comes from ApplicationModule rather than PluginModule, but it still uses the
    // shared service factory.
    this.provideFmPlayControlServiceProvider =
              DoubleCheck.provider(ApplicationModule_ProvideFmPlayControlServiceFactory.create(
              builder.applicationModule, provideServiceFactoryProvider));

    this.providePushServiceProvider =
            DoubleCheck.provider(PluginModule_ProvidePushServiceFactory.create(
                    builder.pluginModule, provideServiceFactoryProvider));

  }

  @Override
  public void inject(FmApplication app) {
    // The no-op injector leaves the application's fields untouched, so calling inject has no
    // effect on app.
    MembersInjectors.<FmApplication>noOp().injectMembers(app);
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RxEventBus rxEventBus() {
    // Returns a new RxEventBus on every call, each one wrapping the same RxBus.
    return rxEventBusProvider.get();
  }

  @Override
  public PluginPreference preference() {
    return providePluginPreferenceProvider.get();
  }


  @Override
  public FmService fmService() {
    // The first call creates the service through the service factory chain, and later calls return
    // that same instance.
    return provideFmPlayControlServiceProvider.get();
  }

    @Override
    public PushService pushService() {
        return providePushServiceProvider.get();
    }


  /**
   * Collects the modules before the component is created; it is obtained only through builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private PluginModule pluginModule;

    private Builder() {}

    /**
     * ApplicationModule is mandatory and causes an IllegalStateException if it is missing, while a
     * missing PluginModule is replaced by a default instance.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (pluginModule == null) {
        this.pluginModule = new PluginModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null at once, so a null module fails here rather than later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: if this is never called, build supplies a new PluginModule.
     */
    public Builder pluginModule(PluginModule pluginModule) {
      this.pluginModule = Preconditions.checkNotNull(pluginModule);
      return this;
    }
  }
}
