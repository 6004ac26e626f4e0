/*
 * Fills the four injectable fields of an FmPlayControlListPresenter (event bus, context, audio
 * helper and repository) from Dagger providers once the object already exists. The providers are
 * captured once, through create or the constructor. Each injectMembers call asks every provider
 * for a value again, so whether instances are shared depends on each provider's own scope.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.audio.AudioHelper;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmPlayControlListPresenter_MembersInjector implements MembersInjector<FmPlayControlListPresenter> {
    private final Provider<RxEventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AudioHelper> audioHelperProvider;
    private final Provider<FmRepository> fmRepositoryProvider;

    /**
     * The assert checks fire only when the JVM runs with assertions enabled; otherwise a null
     * provider is stored and fails later inside injectMembers.
     */
    public FmPlayControlListPresenter_MembersInjector(Provider<RxEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<AudioHelper> audioHelperProvider, Provider<FmRepository> fmRepositoryProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert audioHelperProvider != null;
        this.audioHelperProvider = audioHelperProvider;
        assert fmRepositoryProvider != null;
        this.fmRepositoryProvider = fmRepositoryProvider;
    }

    public static MembersInjector<FmPlayControlListPresenter> create(Provider<RxEventBus> eventBusProvider, Provider<Context> contextProvider, Provider<AudioHelper> audioHelperProvider, Provider<FmRepository> fmRepositoryProvider) {
        return new FmPlayControlListPresenter_MembersInjector(eventBusProvider, contextProvider, audioHelperProvider, fmRepositoryProvider);
    }

    @Override
    public void injectMembers(FmPlayControlListPresenter instance) {
        // A null target fails fast with a NullPointerException before any provider is read, so no
        // half-injected object results.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = eventBusProvider.get();
            instance.context = contextProvider.get();
            instance.audioHelper = audioHelperProvider.get();
            instance.fmRepository = fmRepositoryProvider.get();
        }
    }
}
