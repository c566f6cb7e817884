/*
 * Stand-in for the Facebook Audience Network SDK (an ad service whose SDK cannot work here without
 * its ad server): loads a number of native ads at once and hands them out in turn.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<NativeAd>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Always gives exactly count ads, never onAdError; the real manager may load fewer.
     */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                for (int i = 0; i < count; i++)
                    ads.add(new NativeAd(context, placementId));
                if (listener != null)
                    listener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        if (ads.isEmpty())
            return null;
        return ads.get(next++ % ads.size());
    }
}
