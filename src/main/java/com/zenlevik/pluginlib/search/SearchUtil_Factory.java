/*
 * Dagger factory for SearchUtil: each get() builds a new SearchUtil from the Context the provider
 * returns at that moment, so nothing is cached here.
 */
package com.zenlevik.pluginlib.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUtil_Factory implements Factory<SearchUtil> {
  private final Provider<Context> contextProvider;

  public SearchUtil_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchUtil get() {
    // The Context is fetched on every call, not once at construction.
    return new SearchUtil(contextProvider.get());
  }

  public static Factory<SearchUtil> create(Provider<Context> contextProvider) {
    return new SearchUtil_Factory(contextProvider);
  }
}
