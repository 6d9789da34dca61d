/*
 * A no-op base that screens extend, overriding only the callbacks they need; PurchaseHelper calls
 * these from its billing callbacks.
 */
package app.remote.purchase;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Callbacks PurchaseHelper gives a screen: a bought or restored purchase, a failed order, a
 * restored SKU type, the SKU details and a completed purchase. They do nothing by default.
 */
public class BasePurchaseHandler {

    /** A purchase, restored at init (queryPurchase true) or just bought. */
    public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
        // PurchaseHelper ignores this return value, both when restoring and after a billing flow.
        return true;
    }

    /** A connection or billing flow that failed or was cancelled, with its response code. */
    public void onOrderUpdate(@NonNull PurchaseHelper.Order order, int responseCode, boolean success) {
    }

    /** The owned purchases of one SKU type were handled; hasNewPurchase when there were any. */
    public void onRestored(@NonNull String key, boolean hasNewPurchase) {
    }

    /** The SKU details of one SKU type. */
    public void onInventory(@NonNull String key, @NonNull List<SkuDetails> skuDetailsList, boolean success) {
    }

    /**
     * By default it agrees with the isSubscribed value it is given.
     */
    public boolean onSubscriptionStatus(@NonNull String key, @NonNull Purchase purchase, boolean isSubscribed) {
        return isSubscribed;
    }

    /** A billing flow's purchases were all handled. */
    public void onRestoreDone(boolean hasErrors) {
    }
}
