// Stands in for Google Play Billing's PurchasesUpdatedListener: only what the app implements.
package com.android.billingclient.api;

import java.util.List;

/**
 * Receives the result of each billing flow; purchases is null when the flow did not complete.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
