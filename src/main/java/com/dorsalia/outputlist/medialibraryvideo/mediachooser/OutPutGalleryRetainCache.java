/*
 * Holds one shared instance, made on the first call to getOrCreateRetainableCache and returned
 * unchanged by each later call; the class carries no other state.
 */
package com.dorsalia.outputlist.medialibraryvideo.mediachooser;

/**
 * Lazily created process-wide singleton.
 */
public class OutPutGalleryRetainCache {

    private static OutPutGalleryRetainCache sSingleton;


    public static OutPutGalleryRetainCache getOrCreateRetainableCache() {
        if (sSingleton == null)
            sSingleton = new OutPutGalleryRetainCache();
        return sSingleton;
    }

}
