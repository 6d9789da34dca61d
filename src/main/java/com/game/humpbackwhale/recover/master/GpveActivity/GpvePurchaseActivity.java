/*
 * Shows a full-screen subscription offer with two products, a trial product and an annual product,
 * and starts a billing purchase when either button is tapped. Each tap stores a product id, an
 * event suffix and a purchase type in fields. The billing callbacks later read those fields to
 * report success, order updates and a Facebook purchase, priced from a string kept in Hawk. The
 * on-screen prices come from the Hawk currency code and price strings. Closing or going back opens
 * the three-day trial screen unless the controller model reports an active annual or free
 * subscription.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;

import com.umeng.analytics.MobclickAgent;
import app.remote.EventTracker;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GpvePurchaseActivity extends AppCompatActivity {

    /**
     * Static so start() can set it before the activity exists; it is forwarded to the three-day
     * trial screen. Each start() call overwrites it, so the most recent caller's source is the one
     * used.
     */
    public static String sourceTag = "";
    public PurchaseHelper billing;
    /**
     * Set by the purchase button handlers and read inside the billing callbacks; they stay null
     * until a button is tapped, so an earlier callback builds event names ending in "null".
     */
    public String suffix;
    public String productId;
    public String purchaseType;
    @BindView(R.id.tv_free_gpve)
    public TextView tv_free_gpve;
    @BindView(R.id.tv_pur_gpve)
    public TextView tv_pur_gpve;
    public ArrayList<Object> items;

    /**
     * Passes the source through the static field instead of an intent extra, then launches the
     * screen.
     */
    public static void start(Context context, String source) {
        Intent starter = new Intent(context, GpvePurchaseActivity.class);
        sourceTag = source;
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gpve_activity_purchase);
        ButterKnife.bind(this);
        EventTracker.reportEvent(this, "sub_first_VIP");
        billing = PurchaseHelper.getInstance();
        // Each override below reports analytics first and then defers to the base handler through
        // super.
        billing.init(this, new RestorePurchaseHandler() {
            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                EventTracker.reportEvent(GpvePurchaseActivity.this,
                        "sub_first_vip_success" + suffix);
                // The stored price may use a comma as decimal separator, so it is swapped for a
                // dot before parsing, e.g. "59,99" becomes 59.99; a string that still isn't
                // numeric makes parseDouble throw NumberFormatException.
                Double price = Double.parseDouble(Hawk.get(productId, "59.99").replace(",", "."));
                EventTracker.logFacebookPurchase(GpvePurchaseActivity.this, Hawk.get("CurrencyCode", "$"), price, productId, purchaseType);
                return super.handlePurchase(purchase, queryPurchase);
            }

            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order orderTag, int code, boolean success) {
                Map<String, String> params = new HashMap<>();
                params.put("responseCode", code + "");
                params.put("tag", orderTag + "");
                EventTracker.reportEventWithParams(GpvePurchaseActivity.this, "sub_first_VIP" + suffix, params);
                super.onOrderUpdate(orderTag, code, success);
            }

            @Override
            public void onRestoreDone(boolean hasErrors) {
                super.onRestoreDone(hasErrors);
                // The screen closes once restore reports completion, whether or not it had errors.
                finish();
            }
        });
        String CurrencyCode = Hawk.get("CurrencyCode", "$");
        // Each label is the currency code placed before the stored price, e.g. "$" + "59.99" gives
        // "$59.99"; both values fall back to those defaults when nothing is stored.
        String recycle_image_free = CurrencyCode + Hawk.get("recycle_image_free", "59.99");
        String recycle_image_annual = CurrencyCode + Hawk.get("recycle_image_annual", "59.99");
        String tv_free_gpveStr = getString(R.string._1_s_billed_yearly_gpve);
        String tv_pur_gpveStr = getString(R.string.billed_yearly_cannel_any_time_gpve);
        // The string resources are format patterns taking one argument, the price label.
        tv_free_gpve.setText(String.format(tv_free_gpveStr, recycle_image_free));
        tv_pur_gpve.setText(String.format(tv_pur_gpveStr, recycle_image_annual));
    }

    @Override
    public void onDestroy() {
        // billing is assigned in onCreate, so this check only matters if creation stopped before
        // that assignment.
        if (billing != null) {
            billing.release(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_Close_gpve)
    public void btnCloseGpve() {
        EventTracker.reportEvent(this, "sub_first_VIP_close");
        // finish() only schedules the close, so the trial screen below still launches.
        finish();
        if (!GpveControllerModel.isSubsAnnualGpve() && !GpveControllerModel.isSubsFreeGpve()) {
            GpveFreeThreeDayActivity.start(GpvePurchaseActivity.this, sourceTag);
        }
    }

    @Override
    public void onBackPressed() {
        // Same subscription check as the close button; the trial screen starts before the default
        // back handling finishes this one.
        if (!GpveControllerModel.isSubsAnnualGpve() && !GpveControllerModel.isSubsFreeGpve()) {
            GpveFreeThreeDayActivity.start(GpvePurchaseActivity.this, sourceTag);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can track this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.btn_Subannual_gpve)
    public void onFreeClickGpve(View view) {
        // The purchase starts before suffix, productId and purchaseType are set; the callbacks use
        // whatever these fields hold when they run.
        billing.purchase(this, "recycle_image_free");
        suffix = "_free";
        productId = "recycle_image_free";
        purchaseType = "StartTrial";
        EventTracker.reportEvent(this, "sub_first_VIP_free");
    }

    @OnClick(R.id.btn_Pur_gpve)
    public void onBtnPurGpve(View view) {
        billing.purchase(this, "recycle_image_annual");
        suffix = "_pay_now";
        productId = "recycle_image_annual";
        purchaseType = "Subscribe";
        EventTracker.reportEvent(this, "sub_first_VIP_Paynow");
    }
}
