/*
 * Creates FmRankAlbumListPresenter for Dagger by calling its no-argument constructor and then
 * running the members injector. The injector fills the context, event bus and repository fields
 * before the instance is returned.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmRankAlbumListPresenter_Factory implements Factory<FmRankAlbumListPresenter> {
    private final MembersInjector<FmRankAlbumListPresenter> fmRankAlbumListPresenterMembersInjector;

    public FmRankAlbumListPresenter_Factory(MembersInjector<FmRankAlbumListPresenter> fmRankAlbumListPresenterMembersInjector) {
        assert fmRankAlbumListPresenterMembersInjector != null;
        this.fmRankAlbumListPresenterMembersInjector = fmRankAlbumListPresenterMembersInjector;
    }

    /**
     * Every call builds a new presenter; no instance is cached here.
     */
    @Override
    public FmRankAlbumListPresenter get() {
        return MembersInjectors.injectMembers(fmRankAlbumListPresenterMembersInjector, new FmRankAlbumListPresenter());
    }

    public static Factory<FmRankAlbumListPresenter> create(MembersInjector<FmRankAlbumListPresenter> fmRankAlbumListPresenterMembersInjector) {
        return new FmRankAlbumListPresenter_Factory(fmRankAlbumListPresenterMembersInjector);
    }
}
