/*
 * Lazily creates one shared instance on the first call and returns that same instance on every
 * later call.
 */
package com.dorsalia.outputlist.mediachooser;

public class OutPutGalleryRetainCache {
	private static OutPutGalleryRetainCache sSingleton;

	public static OutPutGalleryRetainCache getOrCreateRetainableCache() {
		if (sSingleton == null) {
			sSingleton = new OutPutGalleryRetainCache();
		}
		return sSingleton;
	}

}
