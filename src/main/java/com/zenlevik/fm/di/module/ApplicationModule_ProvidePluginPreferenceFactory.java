/*
 * Provides PluginPreference by passing the Context fetched on each get to
 * ApplicationModule.providePluginPreference. No result is kept, so each get builds a fresh
 * StoreBox-backed preference object.
 */
package com.zenlevik.fm.di.module;

import android.content.Context;

import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePluginPreferenceFactory
    implements Factory<PluginPreference> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePluginPreferenceFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions on; a null provider otherwise fails inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PluginPreference get() {
    // A null preference from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        module.providePluginPreference(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PluginPreference> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePluginPreferenceFactory(module, contextProvider);
  }
}
