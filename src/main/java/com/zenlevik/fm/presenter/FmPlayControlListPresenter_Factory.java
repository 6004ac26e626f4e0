package com.zenlevik.fm.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmPlayControlListPresenter_Factory implements Factory<FmPlayControlListPresenter> {
  private final MembersInjector<FmPlayControlListPresenter> fmPlayControlListPresenterMembersInjector;

  public FmPlayControlListPresenter_Factory(
      MembersInjector<FmPlayControlListPresenter> fmPlayControlListPresenterMembersInjector) {
    // A null injector fails here only when Java assertions are enabled.
    assert fmPlayControlListPresenterMembersInjector != null;
    this.fmPlayControlListPresenterMembersInjector = fmPlayControlListPresenterMembersInjector;
  }

  @Override
  public FmPlayControlListPresenter get() {
    // Injection runs before the presenter is returned, so init can use its fields.
    return MembersInjectors.injectMembers(
        fmPlayControlListPresenterMembersInjector, new FmPlayControlListPresenter());
  }

  public static Factory<FmPlayControlListPresenter> create(
      MembersInjector<FmPlayControlListPresenter> fmPlayControlListPresenterMembersInjector) {
    return new FmPlayControlListPresenter_Factory(fmPlayControlListPresenterMembersInjector);
  }
}
