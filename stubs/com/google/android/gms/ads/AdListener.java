/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be reached here): the ad
 * callbacks that PhotoText overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
