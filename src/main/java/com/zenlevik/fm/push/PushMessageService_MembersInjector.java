/*
 * Dagger members injector that fills the event bus field of a PushMessageService from a provider.
 * The constructor or create holds the provider, and injectMembers must run on a non-null instance
 * before that field is read.
 */
package com.zenlevik.fm.push;

import com.zenlevik.pluginlib.bus.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageService_MembersInjector implements MembersInjector<PushMessageService> {
  private final Provider<RxEventBus> eventBusProvider;

  public PushMessageService_MembersInjector(Provider<RxEventBus> eventBusProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PushMessageService> create(Provider<RxEventBus> eventBusProvider) {
    return new PushMessageService_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(PushMessageService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() runs on every injection, so the provider alone decides whether instances are
    // shared.
    instance.eventBus = eventBusProvider.get();
  }
}
