// Stands in for Google Play Billing's BillingClientStateListener: only what the app implements.
package com.android.billingclient.api;

/**
 * Told when the connection started by BillingClient.startConnection is ready or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
