/*
 * Keeps the Context passed at construction; no other behavior is defined.
 */
package com.zenlevik.fm;

import android.content.Context;

public class MediaCenterHandler {
	private Context context;

	public MediaCenterHandler(Context context) {
		this.context = context;
	}
}
