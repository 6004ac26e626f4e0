/*
 * Supplies RxBus, which needs no dependencies, through its single enum constant; this factory
 * holds no state.
 */
package com.zenlevik.pluginlib.bus;

import dagger.internal.Factory;

public enum RxBus_Factory implements Factory<RxBus> {
  INSTANCE;

  @Override
  public RxBus get() {
    return new RxBus();
  }

  public static Factory<RxBus> create() {
    return INSTANCE;
  }
}
