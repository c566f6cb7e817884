/*
 * Lazily creates one shared, stateless instance on the first call to getOrCreateRetainableCache
 * and returns that same instance on every later call.
 */
package com.dorsalia.phototext.medialibraryimage.mediachooser;

public class GalleryRetainCache
{

	private static GalleryRetainCache sSingleton;

	public static GalleryRetainCache getOrCreateRetainableCache()
	{
		if (sSingleton == null)
			sSingleton = new GalleryRetainCache();
		return sSingleton;
	}

}
