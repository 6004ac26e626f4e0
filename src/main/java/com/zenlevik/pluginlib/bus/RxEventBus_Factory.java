/*
 * Supplies RxEventBus to the dependency graph, wrapping whatever RxBus the provider returns at
 * each call.
 */
package com.zenlevik.pluginlib.bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxEventBus_Factory implements Factory<RxEventBus> {
  private final Provider<RxBus> rxBusProvider;

  public RxEventBus_Factory(Provider<RxBus> rxBusProvider) {
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public RxEventBus get() {
    // A new wrapper per call means each user gets its own subscription set, which its
    // unsubscribe() clears.
    return new RxEventBus(rxBusProvider.get());
  }

  public static Factory<RxEventBus> create(Provider<RxBus> rxBusProvider) {
    return new RxEventBus_Factory(rxBusProvider);
  }
}
