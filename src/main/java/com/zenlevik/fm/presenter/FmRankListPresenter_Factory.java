/*
 * Builds FmRankListPresenter for Dagger. get calls the no-argument constructor, the members
 * injector then fills the context, event bus and repository, and the same new instance is
 * returned.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmRankListPresenter_Factory implements Factory<FmRankListPresenter> {
    private final MembersInjector<FmRankListPresenter> fmRankListPresenterMembersInjector;

    public FmRankListPresenter_Factory(MembersInjector<FmRankListPresenter> fmRankListPresenterMembersInjector) {
        assert fmRankListPresenterMembersInjector != null;
        this.fmRankListPresenterMembersInjector = fmRankListPresenterMembersInjector;
    }

    @Override
    public FmRankListPresenter get() {
        return MembersInjectors.injectMembers(fmRankListPresenterMembersInjector, new FmRankListPresenter());
    }

    /**
     * Each get on the returned factory yields a separate presenter.
     */
    public static Factory<FmRankListPresenter> create(MembersInjector<FmRankListPresenter> fmRankListPresenterMembersInjector) {
        return new FmRankListPresenter_Factory(fmRankListPresenterMembersInjector);
    }
}
