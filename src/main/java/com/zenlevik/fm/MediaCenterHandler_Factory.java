/*
 * Dagger factory that builds a new MediaCenterHandler on every get call. It asks its provider for
 * the Context each time and does not cache it.
 */
package com.zenlevik.fm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCenterHandler_Factory implements Factory<MediaCenterHandler> {
	private final Provider<Context> contextProvider;

	public MediaCenterHandler_Factory(Provider<Context> contextProvider) {
		// The assert runs only when assertions are enabled.
		assert contextProvider != null;

		this.contextProvider = contextProvider;
	}

	public MediaCenterHandler get() {
		return new MediaCenterHandler(this.contextProvider.get());
	}

	public static Factory<MediaCenterHandler> create(Provider<Context> contextProvider) {
		return new MediaCenterHandler_Factory(contextProvider);
	}
}
