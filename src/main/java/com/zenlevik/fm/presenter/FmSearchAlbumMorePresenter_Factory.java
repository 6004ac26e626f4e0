/*
 * Builds FmSearchAlbumMorePresenter instances. Each get() call creates a new presenter with its
 * no-argument constructor and runs the held members injector on it, so the returned object already
 * has context, eventBus and fmRepository set. create is a static shortcut for the constructor.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmSearchAlbumMorePresenter_Factory implements Factory<FmSearchAlbumMorePresenter> {
  private final MembersInjector<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterMembersInjector;

  public FmSearchAlbumMorePresenter_Factory(
      MembersInjector<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterMembersInjector) {
    // Checked only when assertions are enabled.
    assert fmSearchAlbumMorePresenterMembersInjector != null;
    this.fmSearchAlbumMorePresenterMembersInjector = fmSearchAlbumMorePresenterMembersInjector;
  }

  @Override
  public FmSearchAlbumMorePresenter get() {
    return MembersInjectors.injectMembers(
        fmSearchAlbumMorePresenterMembersInjector, new FmSearchAlbumMorePresenter());
  }

  public static Factory<FmSearchAlbumMorePresenter> create(
      MembersInjector<FmSearchAlbumMorePresenter> fmSearchAlbumMorePresenterMembersInjector) {
    return new FmSearchAlbumMorePresenter_Factory(fmSearchAlbumMorePresenterMembersInjector);
  }
}
