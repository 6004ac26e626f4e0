/*
 * Builds FmSearchTrackMorePresenter instances. Each get() call creates a new presenter with its
 * no-argument constructor and runs the held members injector on it, so the returned object already
 * has audioHelper, eventBus, fmRepository and context set. create is a static shortcut for the
 * constructor.
 */
package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmSearchTrackMorePresenter_Factory implements Factory<FmSearchTrackMorePresenter> {
  private final MembersInjector<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterMembersInjector;

  public FmSearchTrackMorePresenter_Factory(
      MembersInjector<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterMembersInjector) {
    // Checked only when assertions are enabled.
    assert fmSearchTrackMorePresenterMembersInjector != null;
    this.fmSearchTrackMorePresenterMembersInjector = fmSearchTrackMorePresenterMembersInjector;
  }

  @Override
  public FmSearchTrackMorePresenter get() {
    return MembersInjectors.injectMembers(
        fmSearchTrackMorePresenterMembersInjector, new FmSearchTrackMorePresenter());
  }

  public static Factory<FmSearchTrackMorePresenter> create(
      MembersInjector<FmSearchTrackMorePresenter> fmSearchTrackMorePresenterMembersInjector) {
    return new FmSearchTrackMorePresenter_Factory(fmSearchTrackMorePresenterMembersInjector);
  }
}
