/*
 * Bridges the billing library's purchase-update callback to PurchaseHelper, passing along the
 * Activity given at construction.
 */
package app.remote.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseListener implements PurchasesUpdatedListener {

    private final Activity activity;

    public PurchaseListener(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        // Forwards the result and purchase list unchanged; handling is left to the static
        // processPurchases.
        PurchaseHelper.processPurchases(this.activity, billingResult, purchases);
    }

}
