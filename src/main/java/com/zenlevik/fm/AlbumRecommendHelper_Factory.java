/*
 * Dagger factory whose single enum constant builds a new helper on every get call.
 */
package com.zenlevik.fm;

import dagger.internal.Factory;

public enum AlbumRecommendHelper_Factory implements Factory<AlbumRecommendHelper> {
	INSTANCE;

	public AlbumRecommendHelper get() {
		return new AlbumRecommendHelper();
	}

	public static Factory<AlbumRecommendHelper> create() {
		return INSTANCE;
	}
}
