/*
 * Stand-in for the Facebook Audience Network SDK (an ad service whose SDK cannot work here without
 * its ad server): a native ad. A load is answered with a plain test ad with a short title, body
 * and call to action.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {

    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    /**
     * Never calls onError; the real ad can fail to load.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "A plain test advertisement.";
    }

    public String getAdCallToAction() {
        return "Open";
    }
}
