/*
 * Presses the pay-now button on GpvePurchaseActivity, once with the billing hooks granting the
 * annual subscription and once without. setUp resets billing and the recorded analytics events,
 * turns auto-restore off and supplies the annual sku's price. clickPayNow builds the screen, idles
 * the looper, fires the button's listener and idles again, so the flow's result is handled before
 * the test asserts.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveSplashActivity;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.umeng.analytics.MobclickAgent;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.remote.purchase.PurchaseHelper;

/**
 * The purchase screen's pay-now button, with the store granting the annual subscription and
 * without.
 */
@RunWith(RobolectricTestRunner.class)
public class GpvePurchaseActivityTest {

    @Before
    public void setUp() throws Exception {
        BillingClient.resetForTest();
        // Cleared so that only this test's reported events are searched.
        MobclickAgent.records.clear();
        PurchaseHelper.setAutoRestore(false);
        PurchaseHelper.setSkuIds(GpveSplashActivity.imageSkuIds, GpveSplashActivity.annualSkuIds);
        BillingClient.supplySkuDetailsForTest(new SkuDetails(
                "{\"productId\":\"recycle_image_annual\",\"price_amount_micros\":59990000,\"price_currency_code\":\"USD\"}"));
    }

    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    @Test
    public void payNowWithGrantSubscribesForGoodAndCloses() throws Exception {
        // The grant for the next flow: the annual product with an order id.
        BillingClient.grantNextFlowForTest(new Purchase(
                "{\"productId\":\"recycle_image_annual\",\"orderId\":\"GPA.0001\"}", ""));

        GpvePurchaseActivity activity = clickPayNow();

        assertTrue(activity.isFinishing());
        // Rebuilds Hawk and reads the flag back, so it must have been written to storage and not
        // only held in memory.
        Hawk.destroy();
        Hawk.init(RuntimeEnvironment.getApplication()).setEncryption(new NoEncryption()).build();
        assertTrue(GpveControllerModel.isSubsAnnualGpve());
    }

    @Test
    public void payNowWithoutGrantReportsFailureAndGrantsNothing() {
        // With no grant queued, the flow is expected to end as USER_CANCELED.
        GpvePurchaseActivity activity = clickPayNow();

        assertFalse(activity.isFinishing());
        assertFalse(GpveControllerModel.isSubsAnnualGpve());
        boolean reported = false;
        // Each record holds the event id at index 1 and its parameter map at index 2. The last
        // pay-now event decides: it must carry USER_CANCELED as text and the PURCHASE tag.
        for (Object[] record : MobclickAgent.records) {
            if ("sub_first_VIP_pay_now".equals(record[1])) {
                Map<?, ?> params = (Map<?, ?>) record[2];
                reported = String.valueOf(BillingClient.BillingResponseCode.USER_CANCELED).equals(params.get("responseCode"))
                        && "PURCHASE".equals(params.get("tag"));
            }
        }
        assertTrue(reported);
    }

    private GpvePurchaseActivity clickPayNow() {
        GpvePurchaseActivity activity = Robolectric.buildActivity(GpvePurchaseActivity.class).setup().get();
        // Lets the screen and billing settle before the click.
        shadowOf(getMainLooper()).idle();
        // The binding's own listener, past ButterKnife's app-wide debounce, which a click left
        // unsettled by an earlier test would hold shut.
        View payNow = activity.findViewById(R.id.btn_Pur_gpve);
        ((DebouncingOnClickListener) shadowOf(payNow).getOnClickListener()).doClick(payNow);
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
