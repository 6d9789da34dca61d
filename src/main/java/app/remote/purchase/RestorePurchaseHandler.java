/*
 * Extends the base billing handler with app-specific bookkeeping. Each handled purchase sets its
 * unlock flag in GpveControllerModel, reports a timestamped event and, for the two one-time
 * products, reports a purchase value. Inventory results store each product's price and currency in
 * Hawk, which reportPurchase reads back. Every override ends in the base implementation, so the
 * base class's processing still runs.
 */
package app.remote.purchase;

import android.os.Build;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.humpbackwhale.recover.master.GpveApp;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import app.remote.DateUtils;
import app.remote.EventTracker;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RestorePurchaseHandler extends BasePurchaseHandler {
    public static final String ORDER_ID_KEY = "_orderId";

    /**
     * Reads the price that onInventory stored under the same SKU key and turns its ',' back into
     * '.' before parsing; without stored inventory the price defaults to 9.99 and the currency to
     * "$".
     */
    private void reportPurchase(String key) {
        EventTracker.logFacebookPurchase(GpveApp.getInstance(),
                Hawk.get("CurrencyCode", "$"),
                Double.parseDouble(Hawk.get(key, "9.99").replace(",", ".")),
                key,
                "fb_mobile_purchase");
    }

    @Override
    public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
        String sku = purchase.getSku();
        // Unknown SKUs reach the base handler with no flag or event; the annual and free
        // subscriptions set flags and record time but report no value.
        if (sku.equals("recycle_image")) {
            GpveControllerModel.setInAppDataGpve(true);
            recordPurchaseTime("recycle_image_purchase_time");
            reportPurchase("recycle_image");
        } else if (sku.equals("recycle_image_video")) {
            GpveControllerModel.setInAppVideoGpve(true);
            recordPurchaseTime("recycle_image_video_purchase_time");
            reportPurchase("recycle_image_video");
        } else if (sku.equals("recycle_image_annual")) {
            GpveControllerModel.setSubsAnnualGpve(true);
            recordPurchaseTime("recycle_image_annual_purchase_time");
        } else if (sku.equals("recycle_image_free")) {
            GpveControllerModel.setSubsFreeGpve(true);
            recordPurchaseTime("recycle_image_free_purchase_time");
        }
        return super.handlePurchase(purchase, queryPurchase);
    }

    @Override
    public void onOrderUpdate(@NonNull PurchaseHelper.Order order, int responseCode, boolean success) {
        super.onOrderUpdate(order, responseCode, success);
    }

    private void recordPurchaseTime(String name) {
        // With no stored install time, the event value simply starts with the underscore
        // separator.
        final String installTime = Hawk.get("installTime", "");
        EventTracker.reportEventWithParams(GpveApp.getInstance(), name, new HashMap<String, String>() {
            {
                put("purchaseTime", installTime + "_"
                        + DateUtils.DATE_FORMAT.format(System.currentTimeMillis())
                        + "_G_GooglePlay_Restore_" + Build.MODEL);
            }
        });
    }

    @Override
    public void onRestored(@NonNull String key, boolean hasNewPurchase) {
        super.onRestored(key, hasNewPurchase);
    }

    @Override
    public void onInventory(@NonNull String key, @NonNull List<SkuDetails> skuDetailsList, boolean success) {
        for (int i = 0; i < skuDetailsList.size(); i++) {
            // Whole cents with a single ',' before the last two digits; reportPurchase reads it back as the decimal point.
            String price = String.format(Locale.US, "%.2f", skuDetailsList.get(i).getPriceAmountMicros() / 10000 / 100d).replace('.', ',');
            Hawk.put(skuDetailsList.get(i).getSku(), price);
            // The currency is overwritten on every pass, so the last product in the list decides
            // the stored code.
            Hawk.put("CurrencyCode", skuDetailsList.get(i).getPriceCurrencyCode());
        }
        super.onInventory(key, skuDetailsList, success);
    }

    /**
     * Returns the base class's subscription verdict unchanged.
     */
    @Override
    public boolean onSubscriptionStatus(@NonNull String key, @NonNull Purchase purchase, boolean isSubscribed) {
        return super.onSubscriptionStatus(key, purchase, isSubscribed);
    }

}
