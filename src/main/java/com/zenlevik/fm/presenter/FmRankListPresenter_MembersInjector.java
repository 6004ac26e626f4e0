/*
 * Fills the three injectable fields of an FmRankListPresenter from providers. The constructor or
 * the static create stores one provider per field. Each injectMembers call then asks every
 * provider for a value and writes it into the presenter's context, eventBus and fmRepository
 * fields. The providers are fixed at construction, so one injector can serve any number of
 * presenters.
 */
package com.zenlevik.fm.presenter;

import android.content.Context;

import com.zenlevik.fm.db.FmRepository;
import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FmRankListPresenter_MembersInjector implements MembersInjector<FmRankListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<FmRepository> fmRepositoryProvider;

  public FmRankListPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    // These null checks on the providers run only when the JVM has assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert fmRepositoryProvider != null;
    this.fmRepositoryProvider = fmRepositoryProvider;
  }

  public static MembersInjector<FmRankListPresenter> create(
      Provider<Context> contextProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<FmRepository> fmRepositoryProvider) {
    return new FmRankListPresenter_MembersInjector(
        contextProvider, eventBusProvider, fmRepositoryProvider);
  }

  @Override
  public void injectMembers(FmRankListPresenter instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order.
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fmRepository = fmRepositoryProvider.get();
  }
}
