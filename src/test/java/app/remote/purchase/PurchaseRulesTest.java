/*
 * Drives PurchaseHelper against BillingClient's test hooks: ownForTest seeds owned purchases,
 * supplySkuDetailsForTest supplies prices, and grantNextFlowForTest queues the outcome of each
 * next purchase flow. connect calls init with a RestorePurchaseHandler and idles the main looper,
 * so the connection callbacks run before any assertion. setUp and tearDown reset the billing state
 * and turn auto-restore off, so each test starts with nothing owned. tearDown also releases the
 * helper from the activity.
 */
package app.remote.purchase;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveFreeThreeDayActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpvePurchaseActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveSplashActivity;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.DebouncingOnClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Restore at init, prices from the store's SKU details on the screens, and order ids in the map
 * the refund dialog reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    /**
     * A bare activity that hosts init and the purchase flows.
     */
    private Activity activity;

    @Before
    public void setUp() {
        BillingClient.resetForTest();
        PurchaseHelper.setAutoRestore(false);
        // The sku ids come from the splash activity's lists, so the helper knows the image and
        // annual products.
        PurchaseHelper.setSkuIds(GpveSplashActivity.imageSkuIds, GpveSplashActivity.annualSkuIds);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        PurchaseHelper.getInstance().release(activity);
        PurchaseHelper.setAutoRestore(false);
        BillingClient.resetForTest();
    }

    @Test
    public void restoreAtInitGrantsOwnedPurchasesOnlyWithAutoRestore() throws Exception {
        // One owned subscription and one owned in-app item.
        BillingClient.ownForTest(BillingClient.SkuType.SUBS, purchase("recycle_image_free", "GPA.1"));
        BillingClient.ownForTest(BillingClient.SkuType.INAPP, purchase("recycle_image", "GPA.2"));

        // With auto-restore off, connecting grants nothing.
        connect();
        assertFalse(GpveControllerModel.isSubsFreeGpve());

        // A second init with auto-restore on must grant both owned items and only those, so the
        // annual flag stays off.
        PurchaseHelper.setAutoRestore(true);
        connect();
        assertTrue(GpveControllerModel.isSubsFreeGpve());
        assertTrue(GpveControllerModel.isInAppDataGpve());
        assertFalse(GpveControllerModel.isSubsAnnualGpve());
    }

    @Test
    public void storedPricesShowOnThePurchaseScreens() throws Exception {
        // Prices are in micros, millionths of a unit: 59990000 is 59.99 and 29990000 is 29.99,
        // expected as USD59,99 and USD29,99 with a decimal comma.
        BillingClient.supplySkuDetailsForTest(skuDetails("recycle_image_free", 59990000L));
        BillingClient.supplySkuDetailsForTest(skuDetails("recycle_image_annual", 29990000L));
        connect();

        GpvePurchaseActivity purchase = Robolectric.buildActivity(GpvePurchaseActivity.class).setup().get();
        // The free sku's price feeds the one-year text and the annual sku's price the subscribe
        // text. The trial screen reuses the free price.
        assertEquals("1 year for USD59,99, billed yearly", purchase.tv_free_gpve.getText().toString());
        assertEquals("USD29,99 billed yearly, cancel any time", purchase.tv_pur_gpve.getText().toString());
        GpveFreeThreeDayActivity trial = Robolectric.buildActivity(GpveFreeThreeDayActivity.class).setup().get();
        assertEquals("3 days free, then USD59,99 billed yearly", trial.tv_Free_gpve.getText().toString());
    }

    @Test
    public void pricesOfAThousandOrMoreKeepOneDecimalComma() throws Exception {
        // 1200000000 micros is 1200.00. The expected text has no thousands separator and keeps the
        // comma before two decimals.
        BillingClient.supplySkuDetailsForTest(skuDetails("recycle_image_free", 1200000000L));
        BillingClient.grantNextFlowForTest(purchase("recycle_image_free", "GPA.21"));
        connect();

        GpvePurchaseActivity screen = Robolectric.buildActivity(GpvePurchaseActivity.class).setup().get();
        assertEquals("1 year for USD1200,00, billed yearly", screen.tv_free_gpve.getText().toString());
        shadowOf(getMainLooper()).idle();
        View free = screen.findViewById(R.id.btn_Subannual_gpve);
        ((DebouncingOnClickListener) shadowOf(free).getOnClickListener()).doClick(free);
        shadowOf(getMainLooper()).idle();
        assertTrue(GpveControllerModel.isSubsFreeGpve());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderIdsOfCompletedFlowsReachTheRefundMap() throws Exception {
        BillingClient.supplySkuDetailsForTest(skuDetails("recycle_image", 4990000L));
        BillingClient.supplySkuDetailsForTest(skuDetails("recycle_image_video", 6990000L));
        // Two grants are queued, one for each of the next two flows.
        BillingClient.grantNextFlowForTest(purchase("recycle_image", "GPA.11"));
        BillingClient.grantNextFlowForTest(purchase("recycle_image_video", "GPA.12"));
        connect();

        PurchaseHelper.getInstance().purchase(activity, "recycle_image");
        PurchaseHelper.getInstance().purchase(activity, "recycle_image_video");
        // The third flow finds no grant left, so the map must still hold just two entries with the
        // order ids of the completed flows.
        PurchaseHelper.getInstance().purchase(activity, "recycle_image");
        shadowOf(getMainLooper()).idle();

        // Reads the order-id map keyed by sku, falling back to an empty map if none was stored.
        Map<String, String> orderIds = Hawk.get(RestorePurchaseHandler.ORDER_ID_KEY, new HashMap<>());
        assertEquals(2, orderIds.size());
        assertEquals("GPA.11", orderIds.get("recycle_image"));
        assertEquals("GPA.12", orderIds.get("recycle_image_video"));
    }

    private void connect() {
        PurchaseHelper.getInstance().init(activity, new RestorePurchaseHandler());
        shadowOf(getMainLooper()).idle();
    }

    private static Purchase purchase(String sku, String orderId) throws Exception {
        // The purchase JSON holds only sku and order id, and the signature is empty.
        return new Purchase("{\"productId\":\"" + sku + "\",\"orderId\":\"" + orderId + "\"}", "");
    }

    private static SkuDetails skuDetails(String sku, long micros) throws Exception {
        // Only the id, the price in micros and the currency are set, and the screens' price texts
        // are built from these.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"price_amount_micros\":" + micros
                + ",\"price_currency_code\":\"USD\"}");
    }
}
