/*
 * Dagger factory that builds a new SyncPlayRecord from the FmService provider on every get, with
 * no caching.
 */
package com.zenlevik.fm.presenter;

import com.zenlevik.api.setting.fm.FmService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncPlayRecord_Factory implements Factory<SyncPlayRecord> {
  private final Provider<FmService> fmServiceProvider;

  public SyncPlayRecord_Factory(Provider<FmService> fmServiceProvider) {
    // Checks for null only when Java assertions are enabled.
    assert fmServiceProvider != null;
    this.fmServiceProvider = fmServiceProvider;
  }

  @Override
  public SyncPlayRecord get() {
    return new SyncPlayRecord(fmServiceProvider.get());
  }

  public static Factory<SyncPlayRecord> create(Provider<FmService> fmServiceProvider) {
    return new SyncPlayRecord_Factory(fmServiceProvider);
  }
}
