/*
 * Fills a VolumeEditDialog's pluginPreference and context fields from two providers kept since
 * construction. The static create and the constructor take the same providers in the same order.
 * injectMembers rejects a null target, then asks each provider anew on every call, so whether
 * separate dialogs share one preference or context object depends on how those providers are
 * bound.
 */
package com.zenlevik.fm.widget;

import android.content.Context;

import com.zenlevik.pluginlib.config.PluginPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolumeEditDialog_MembersInjector
    implements MembersInjector<VolumeEditDialog> {
  private final Provider<PluginPreference> pluginPreferenceProvider;

  private final Provider<Context> contextProvider;

  public VolumeEditDialog_MembersInjector(
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert pluginPreferenceProvider != null;
    this.pluginPreferenceProvider = pluginPreferenceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<VolumeEditDialog> create(
      Provider<PluginPreference> pluginPreferenceProvider,
      Provider<Context> contextProvider) {
    return new VolumeEditDialog_MembersInjector(
        pluginPreferenceProvider, contextProvider);
  }

  @Override
  public void injectMembers(VolumeEditDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pluginPreference = pluginPreferenceProvider.get();
    instance.context = contextProvider.get();
  }
}
