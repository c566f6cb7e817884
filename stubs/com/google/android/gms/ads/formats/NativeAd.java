/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be reached here): the image
 * asset type of a native ad.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
