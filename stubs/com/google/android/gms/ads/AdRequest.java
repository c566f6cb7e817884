/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be reached here): the ad
 * request that PhotoText builds. It carries nothing; every request is answered with a test ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
