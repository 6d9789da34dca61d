// Stands in for Google Play Billing's BillingResult: only the calls the app makes.
package com.android.billingclient.api;

/**
 * The outcome of a billing call, as one of BillingClient.BillingResponseCode.
 */
public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
