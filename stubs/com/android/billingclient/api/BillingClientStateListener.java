/*
 * Stand-in for the Google Play Billing Library: tells when the billing connection is ready.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);
}
