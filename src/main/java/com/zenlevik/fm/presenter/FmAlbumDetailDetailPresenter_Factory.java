/*
 * Supplies FmAlbumDetailDetailPresenter by calling its no-argument constructor and then running
 * the members injector, which sets the bus field. Without that step eventBus stays null and init
 * would fail.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmAlbumDetailDetailPresenter_Factory
    implements Factory<FmAlbumDetailDetailPresenter> {
  private final MembersInjector<FmAlbumDetailDetailPresenter>
      fmAlbumDetailDetailPresenterMembersInjector;

  public FmAlbumDetailDetailPresenter_Factory(
      MembersInjector<FmAlbumDetailDetailPresenter> fmAlbumDetailDetailPresenterMembersInjector) {
    // Checked only with assertions on; a null injector otherwise fails on the first get.
    assert fmAlbumDetailDetailPresenterMembersInjector != null;
    this.fmAlbumDetailDetailPresenterMembersInjector =
        fmAlbumDetailDetailPresenterMembersInjector;
  }

  @Override
  public FmAlbumDetailDetailPresenter get() {
    return MembersInjectors.injectMembers(
        fmAlbumDetailDetailPresenterMembersInjector, new FmAlbumDetailDetailPresenter());
  }

  public static Factory<FmAlbumDetailDetailPresenter> create(
      MembersInjector<FmAlbumDetailDetailPresenter> fmAlbumDetailDetailPresenterMembersInjector) {
    return new FmAlbumDetailDetailPresenter_Factory(fmAlbumDetailDetailPresenterMembersInjector);
  }
}
