/*
 * Builds FmPlayControlPresenter instances for Dagger. get pulls one value from each of the five
 * providers and passes them to the constructor in its parameter order. It then runs the members
 * injector over the new object. The providers and the injector are fixed at construction, so each
 * get yields a fresh presenter, but its dependencies follow the providers' own scoping.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;
import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FmPlayControlPresenter_Factory implements Factory<FmPlayControlPresenter> {
    private final MembersInjector<FmPlayControlPresenter> fmPlayControlPresenterMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<RxEventBus> eventBusProvider;
    private final Provider<FmRepository> fmRepositoryProvider;
    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<PluginPreference> pluginPreferenceProvider;

    /**
     * Parameter order here and in create must match the provider fields. The asserts run only when
     * assertions are enabled.
     */
    public FmPlayControlPresenter_Factory(MembersInjector<FmPlayControlPresenter> fmPlayControlPresenterMembersInjector, Provider<Context> contextProvider, Provider<RxEventBus> eventBusProvider, Provider<FmRepository> fmRepositoryProvider, Provider<AudioHelper> audioHelperProvider, Provider<PluginPreference> pluginPreferenceProvider) {
        assert fmPlayControlPresenterMembersInjector != null;
        this.fmPlayControlPresenterMembersInjector = fmPlayControlPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert fmRepositoryProvider != null;
        this.fmRepositoryProvider = fmRepositoryProvider;
        assert audioHelperProvider != null;
        this.audioHelperProvider = audioHelperProvider;
        assert pluginPreferenceProvider != null;
        this.pluginPreferenceProvider = pluginPreferenceProvider;
    }

    /**
     * The constructor gets its arguments first; the injector then runs on the built object, and
     * that same instance is returned.
     */
    @Override
    public FmPlayControlPresenter get() {
        return MembersInjectors.injectMembers(fmPlayControlPresenterMembersInjector, new FmPlayControlPresenter(contextProvider.get(), eventBusProvider.get(), fmRepositoryProvider.get(), audioHelperProvider.get(), pluginPreferenceProvider.get()));
    }

    /**
     * Static entry point used in place of the constructor; it takes the same arguments in the same
     * order.
     */
    public static Factory<FmPlayControlPresenter> create(MembersInjector<FmPlayControlPresenter> fmPlayControlPresenterMembersInjector, Provider<Context> contextProvider, Provider<RxEventBus> eventBusProvider, Provider<FmRepository> fmRepositoryProvider, Provider<AudioHelper> audioHelperProvider, Provider<PluginPreference> pluginPreferenceProvider) {
        return new FmPlayControlPresenter_Factory(fmPlayControlPresenterMembersInjector, contextProvider, eventBusProvider, fmRepositoryProvider, audioHelperProvider, pluginPreferenceProvider);
    }
}
