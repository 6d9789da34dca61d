/*
 * Keeps one BillingClient, one handler and an init count per activity, plus a map of SKU details
 * shared by all activities. init connects and, once setup finishes, queries details for the
 * configured in-app and subscription ids and, if enabled, restores owned purchases. purchase
 * launches a flow only for SKUs whose details have arrived, and processPurchases routes flow
 * results back to the handler stored for that activity. setSkuIds and setAutoRestore must run
 * before a connection finishes setup, since the setup callback reads them then.
 */
package app.remote.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared billing helper: each screen connects with init and its handler, which gets the SKU
 * details, the restored purchases, and the results of the flows purchase starts. Inits and releases
 * are counted per activity: the newest handler gets the results, and the last release ends it.
 */
public class PurchaseHelper {

    /** What failed, as reported to onOrderUpdate. */
    public enum Order {
        /**
         * CONNECT comes from a failed setup in init; PURCHASE comes from purchase or
         * processPurchases.
         */
        CONNECT, PURCHASE
    }

    /**
     * Created lazily on the first getInstance and kept for the life of the process.
     */
    private static PurchaseHelper instance;
    private static boolean debug;
    private static boolean autoRestore;
    /**
     * Empty until setSkuIds runs; until then, setup queries an empty SKU list.
     */
    private static String[] inAppSkuIds = new String[0];
    private static String[] subsSkuIds = new String[0];

    private final Map<Activity, BillingClient> clients = new HashMap<>();
    private final Map<Activity, RestorePurchaseHandler> handlers = new HashMap<>();
    private final Map<Activity, Integer> registrations = new HashMap<>();
    /**
     * Shared by all activities and filled by queryInventory; nothing here removes entries, so
     * details loaded on one screen let another screen buy that SKU.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public static PurchaseHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseHelper();
        }
        return instance;
    }

    public static void setDebug(boolean debug) {
        PurchaseHelper.debug = debug;
    }

    public static void setSkuIds(String[] inApp, String[] subs) {
        inAppSkuIds = inApp;
        subsSkuIds = subs;
    }

    public static void setAutoRestore(boolean autoRestore) {
        PurchaseHelper.autoRestore = autoRestore;
    }

    /**
     * Connects for this activity; once ready, hands the handler the SKU details and, with
     * auto-restore, every owned purchase.
     */
    public void init(Activity activity, final RestorePurchaseHandler handler) {
        // A second init on the same activity ends the old connection before making a new one.
        BillingClient previous = clients.get(activity);
        if (previous != null) {
            previous.endConnection();
        }
        Integer count = registrations.get(activity);
        // The count still grows on a repeat init: init twice and release once, and the second
        // client stays connected until another release.
        registrations.put(activity, count == null ? 1 : count + 1);
        final BillingClient client = BillingClient.newBuilder(activity)
                .setListener(new PurchaseListener(activity)).enablePendingPurchases().build();
        clients.put(activity, client);
        handlers.put(activity, handler);
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a failed setup, no details are queried and nothing is restored.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    handler.onOrderUpdate(Order.CONNECT, billingResult.getResponseCode(), false);
                    return;
                }
                // The ids are read when setup finishes, not when init was called.
                queryInventory(client, handler, BillingClient.SkuType.INAPP, inAppSkuIds);
                queryInventory(client, handler, BillingClient.SkuType.SUBS, subsSkuIds);
                if (autoRestore) {
                    restore(client, handler, BillingClient.SkuType.INAPP);
                    restore(client, handler, BillingClient.SkuType.SUBS);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryInventory(BillingClient client, final RestorePurchaseHandler handler, final String type, String[] skuIds) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(skuIds)).setType(type).build();
        client.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            for (SkuDetails details : skuDetailsList) {
                // A SKU seen again replaces its earlier details.
                skuDetails.put(details.getSku(), details);
            }
            // The list is passed even when the response code is not OK; success carries the
            // outcome.
            handler.onInventory(type, skuDetailsList, billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
        });
    }

    private void restore(BillingClient client, RestorePurchaseHandler handler, String type) {
        // Runs synchronously on the setup callback's thread.
        List<Purchase> purchases = client.queryPurchases(type).getPurchasesList();
        for (Purchase purchase : purchases) {
            handler.handlePurchase(purchase, true);
        }
        // hasNewPurchase is true whenever any purchase is owned, even one already handled on an
        // earlier run.
        handler.onRestored(type, !purchases.isEmpty());
    }

    /** Starts the billing flow for a SKU whose details the store has given. */
    public void purchase(Activity activity, String sku) {
        BillingClient client = clients.get(activity);
        // A screen that never ran init and a SKU whose details have not arrived both end here with
        // ITEM_UNAVAILABLE; without a handler, the call just returns.
        if (client == null || !skuDetails.containsKey(sku)) {
            if (handlers.containsKey(activity)) {
                handlers.get(activity).onOrderUpdate(Order.PURCHASE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, false);
            }
            return;
        }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(sku)).build());
    }

    /**
     * A billing flow's result: each purchase is handled and its order id recorded, then the
     * handler hears the purchase is done; a flow that did not complete goes to onOrderUpdate.
     */
    public static void processPurchases(Activity activity, BillingResult billingResult, List<Purchase> purchases) {
        RestorePurchaseHandler handler = getInstance().handlers.get(activity);
        // An activity that was already released, or never initialised, is ignored.
        if (handler == null) {
            return;
        }
        // A cancelled flow lands here too, with its own response code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            handler.onOrderUpdate(Order.PURCHASE, billingResult.getResponseCode(), false);
            return;
        }
        for (Purchase purchase : purchases) {
            // The return value of handlePurchase is ignored.
            handler.handlePurchase(purchase, false);
            // Each purchase queues a PurchaseTask with this helper, its SKU and its order id onto
            // the UI thread, so it runs after this method returns.
            activity.runOnUiThread(new PurchaseTask(getInstance(), purchase.getSku(), purchase.getOrderId()));
        }
        handler.onRestoreDone(true);
    }

    /** Records a purchase's order id under its SKU in the order id map. */
    public void onPurchaseKey(String sku, String orderId) {
        // Reads, changes and writes back the whole map, so a second order for the same SKU
        // replaces the first id.
        Map<String, String> orderIds = Hawk.get(RestorePurchaseHandler.ORDER_ID_KEY, new HashMap<>());
        orderIds.put(sku, orderId);
        Hawk.put(RestorePurchaseHandler.ORDER_ID_KEY, orderIds);
    }

    /** Drops one init of this activity; the last one ends its connection and its handler hears nothing more. */
    public void release(Activity activity) {
        Integer count = registrations.remove(activity);
        // With a count of 2 this leaves 1 and keeps the connection; with 1 or no entry it falls
        // through and ends it.
        if (count != null && count > 1) {
            registrations.put(activity, count - 1);
            return;
        }
        BillingClient client = clients.remove(activity);
        if (client != null) {
            client.endConnection();
        }
        handlers.remove(activity);
    }
}
