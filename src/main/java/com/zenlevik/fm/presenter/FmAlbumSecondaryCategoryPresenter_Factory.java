/*
 * Builds FmAlbumSecondaryCategoryPresenter for Dagger: get makes a new presenter with its
 * no-argument constructor and lets the members injector process it before returning, so every call
 * yields a separate instance.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmAlbumSecondaryCategoryPresenter_Factory
    implements Factory<FmAlbumSecondaryCategoryPresenter> {
  private final MembersInjector<FmAlbumSecondaryCategoryPresenter>
      fmAlbumSecondaryCategoryPresenterMembersInjector;

  public FmAlbumSecondaryCategoryPresenter_Factory(
      MembersInjector<FmAlbumSecondaryCategoryPresenter>
          fmAlbumSecondaryCategoryPresenterMembersInjector) {
    // A null injector fails here only when Java assertions are enabled.
    assert fmAlbumSecondaryCategoryPresenterMembersInjector != null;
    this.fmAlbumSecondaryCategoryPresenterMembersInjector =
        fmAlbumSecondaryCategoryPresenterMembersInjector;
  }

  @Override
  public FmAlbumSecondaryCategoryPresenter get() {
    // The injector runs on the fresh presenter before it is handed out.
    return MembersInjectors.injectMembers(
        fmAlbumSecondaryCategoryPresenterMembersInjector, new FmAlbumSecondaryCategoryPresenter());
  }

  /**
   * Static entry point that only wraps the given injector.
   */
  public static Factory<FmAlbumSecondaryCategoryPresenter> create(
      MembersInjector<FmAlbumSecondaryCategoryPresenter>
          fmAlbumSecondaryCategoryPresenterMembersInjector) {
    return new FmAlbumSecondaryCategoryPresenter_Factory(
        fmAlbumSecondaryCategoryPresenterMembersInjector);
  }
}
