/*
 * Builds FmAlbumRecommendPresenter for Dagger: get creates the presenter with its no-argument
 * constructor and then has the members injector fill its @Inject fields, so each call returns a
 * new, injected presenter.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmAlbumRecommendPresenter_Factory implements Factory<FmAlbumRecommendPresenter> {
  private final MembersInjector<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterMembersInjector;

  public FmAlbumRecommendPresenter_Factory(
      MembersInjector<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterMembersInjector) {
    // A null injector fails here only when Java assertions are enabled.
    assert fmAlbumRecommendPresenterMembersInjector != null;
    this.fmAlbumRecommendPresenterMembersInjector = fmAlbumRecommendPresenterMembersInjector;
  }

  @Override
  public FmAlbumRecommendPresenter get() {
    // The presenter is returned after its fields are set.
    return MembersInjectors.injectMembers(
        fmAlbumRecommendPresenterMembersInjector, new FmAlbumRecommendPresenter());
  }

  public static Factory<FmAlbumRecommendPresenter> create(
      MembersInjector<FmAlbumRecommendPresenter> fmAlbumRecommendPresenterMembersInjector) {
    return new FmAlbumRecommendPresenter_Factory(fmAlbumRecommendPresenterMembersInjector);
  }
}
