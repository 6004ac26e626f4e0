/*
 * Supplies FmPlayCoverPresenter to Dagger. Each get call takes a repository and an event bus from
 * the providers and passes them to the constructor. It then runs the members injector on the new
 * presenter and returns it.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FmPlayCoverPresenter_Factory implements Factory<FmPlayCoverPresenter> {
    private final MembersInjector<FmPlayCoverPresenter> fmPlayCoverPresenterMembersInjector;
    private final Provider<FmRepository> fmRepositoryProvider;
    private final Provider<RxEventBus> eventBusProvider;

    /**
     * Asserts run only when assertions are enabled; otherwise a null provider shows up as a
     * NullPointerException on the first get.
     */
    public FmPlayCoverPresenter_Factory(MembersInjector<FmPlayCoverPresenter> fmPlayCoverPresenterMembersInjector, Provider<FmRepository> fmRepositoryProvider, Provider<RxEventBus> eventBusProvider) {
        assert fmPlayCoverPresenterMembersInjector != null;
        this.fmPlayCoverPresenterMembersInjector = fmPlayCoverPresenterMembersInjector;
        assert fmRepositoryProvider != null;
        this.fmRepositoryProvider = fmRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public FmPlayCoverPresenter get() {
        return MembersInjectors.injectMembers(fmPlayCoverPresenterMembersInjector, new FmPlayCoverPresenter(fmRepositoryProvider.get(), eventBusProvider.get()));
    }

    /**
     * Takes the injector first, then the two providers in constructor order.
     */
    public static Factory<FmPlayCoverPresenter> create(MembersInjector<FmPlayCoverPresenter> fmPlayCoverPresenterMembersInjector, Provider<FmRepository> fmRepositoryProvider, Provider<RxEventBus> eventBusProvider) {
        return new FmPlayCoverPresenter_Factory(fmPlayCoverPresenterMembersInjector, fmRepositoryProvider, eventBusProvider);
    }
}
