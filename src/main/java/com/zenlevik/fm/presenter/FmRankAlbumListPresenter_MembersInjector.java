/*
 * Sets the three package-visible @Inject fields of FmRankAlbumListPresenter from Dagger providers.
 * The providers are captured once, and each injectMembers call reads a value from every provider.
 * A presenter must pass through injectMembers before init or getRankAlbumList touches those
 * fields.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmRankAlbumListPresenter_MembersInjector implements MembersInjector<FmRankAlbumListPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<RxEventBus> eventBusProvider;
    private final Provider<FmRepository> fmRepositoryProvider;

    /**
     * The asserts are active only when assertions are enabled.
     */
    public FmRankAlbumListPresenter_MembersInjector(Provider<Context> contextProvider, Provider<RxEventBus> eventBusProvider, Provider<FmRepository> fmRepositoryProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert fmRepositoryProvider != null;
        this.fmRepositoryProvider = fmRepositoryProvider;
    }

    public static MembersInjector<FmRankAlbumListPresenter> create(Provider<Context> contextProvider, Provider<RxEventBus> eventBusProvider, Provider<FmRepository> fmRepositoryProvider) {
        return new FmRankAlbumListPresenter_MembersInjector(contextProvider, eventBusProvider, fmRepositoryProvider);
    }

    @Override
    public void injectMembers(FmRankAlbumListPresenter instance) {
        // Rejects a null target with a NullPointerException before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.context = contextProvider.get();
            instance.eventBus = eventBusProvider.get();
            instance.fmRepository = fmRepositoryProvider.get();
        }
    }
}
