// Stands in for Google Play Billing's SkuDetailsResponseListener: only what the app implements.
package com.android.billingclient.api;

import java.util.List;

/**
 * Receives the SKU details BillingClient.querySkuDetailsAsync found.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
