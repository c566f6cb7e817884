/*
 * Keeps one process-wide instance, created on the first getOrCreateRetainableCache call and
 * returned on every later call.
 */
package com.dorsalia.phototext.mediachooser;

public class GalleryRetainCache {
    
    private static GalleryRetainCache sSingleton;
    
    public static GalleryRetainCache getOrCreateRetainableCache() {
        if (null == sSingleton) {
            sSingleton = new GalleryRetainCache();
        }
        return sSingleton;
    }
}
