// Stands in for Google Play Billing's BillingClient (com.android.billingclient.api), which is not
// rebuilt here: only the calls the app makes. It answers as for an unpaid user: no purchase is owned
// and every billing flow ends cancelled. Only a test's own call (the *ForTest methods) supplies SKU
// details, marks a purchase owned or lets a flow complete. Results arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connection to the store: connects, lists SKU details and owned purchases, and runs billing flows
 * whose results go to the listener given to the builder.
 */
public class BillingClient {

    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final Map<Purchase, String> testOwned = new LinkedHashMap<>();
    private static final Map<String, Purchase> testFlows = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the library uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * This stub always reports OK and never calls onBillingServiceDisconnected; the library
     * reports failed setups and lost connections.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** Drops the results not yet delivered. */
    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : testSkuDetails) {
            if (params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        for (Map.Entry<Purchase, String> entry : testOwned.entrySet()) {
            if (entry.getValue().equals(skuType)) {
                owned.add(entry.getKey());
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    /** Ends cancelled unless a test granted this SKU's next flow. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = testFlows.remove(params.getSkuDetails().getSku());
        handler.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Test only: querySkuDetailsAsync lists these details when asked for their SKU. */
    public static void supplySkuDetailsForTest(SkuDetails details) {
        testSkuDetails.add(details);
    }

    /** Test only: queryPurchases(skuType) lists this purchase as owned. */
    public static void ownForTest(String skuType, Purchase purchase) {
        testOwned.put(purchase, skuType);
    }

    /** Test only: the next billing flow for this purchase's SKU completes with it. */
    public static void grantNextFlowForTest(Purchase purchase) {
        testFlows.put(purchase.getSku(), purchase);
    }

    /** Test only: back to the unpaid answers. */
    public static void resetForTest() {
        testSkuDetails.clear();
        testOwned.clear();
        testFlows.clear();
    }

    /** Builds a client that reports billing flow results to the listener. */
    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No checks here; the library's build() throws IllegalArgumentException when no listener
         * was set or enablePendingPurchases() was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Response codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    /** Kinds of SKU. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
