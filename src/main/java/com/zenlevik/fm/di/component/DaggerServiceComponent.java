/*
 * Builds the injector for the two background push services, pulling each dependency from a parent
 * ApplicationComponent. The Builder must receive that parent before build; initialize then wraps
 * the parent's bus, FM service and preference in Providers, builds the repository provider on top
 * of the preference one, and hands them to one members injector per service. The inject methods
 * only fill fields of a service that already exists. The anonymous providers hold no instance, so
 * each get call asks the parent component again.
 */
package com.zenlevik.fm.di.component;

import com.zenlevik.api.setting.fm.FmService;
import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.fm.db.FmRepository_Factory;
import com.zenlevik.fm.push.PushMessageService;
import com.zenlevik.fm.push.PushMessageService_MembersInjector;
import com.zenlevik.fm.push.SyncPlayStateService;
import com.zenlevik.fm.push.SyncPlayStateService_MembersInjector;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Shared by both members injectors built in initialize.
   */
  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<FmService> fmServiceProvider;

  private Provider<PluginPreference> preferenceProvider;

  private Provider<FmRepository> fmRepositoryProvider;

  private MembersInjector<SyncPlayStateService> syncPlayStateServiceMembersInjector;

  private MembersInjector<PushMessageService> pushMessageServiceMembersInjector;

  /**
   * Only reached through Builder.build, which has already rejected a missing parent component.
   */
  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies the parent component once, at initialize time. A null returned
    // by the parent fails here with a NullPointerException instead of being injected.
    this.rxEventBusProvider = new Factory<RxEventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public RxEventBus get() {
        return Preconditions.checkNotNull(
            applicationComponent.rxEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.fmServiceProvider = new Factory<FmService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FmService get() {
        return Preconditions.checkNotNull(
            applicationComponent.fmService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.preferenceProvider = new Factory<PluginPreference>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PluginPreference get() {
        return Preconditions.checkNotNull(
            applicationComponent.preference(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must come after preferenceProvider is assigned, since the repository factory receives that
    // Provider object now; a null here would surface only when a repository is first requested.
    this.fmRepositoryProvider = FmRepository_Factory.create(preferenceProvider);

    // The play-state service receives the bus, the remote service and the repository; the
    // push-message injector below takes only the bus.
    this.syncPlayStateServiceMembersInjector =
        SyncPlayStateService_MembersInjector.create(
            rxEventBusProvider, fmServiceProvider, fmRepositoryProvider);

    this.pushMessageServiceMembersInjector =
        PushMessageService_MembersInjector.create(rxEventBusProvider);
  }

  @Override
  public void inject(SyncPlayStateService syncPlayStateService) {
    syncPlayStateServiceMembersInjector.injectMembers(syncPlayStateService);
  }

  @Override
  public void inject(PushMessageService pushMessageService) {
    pushMessageServiceMembersInjector.injectMembers(pushMessageService);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // Fails at build time rather than on the first inject, when the anonymous factories would
      // dereference a null parent.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so build can only see a missing parent if this setter was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
