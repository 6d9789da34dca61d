/*
 * Shows a full-screen offer for the annual subscription, with an interstitial ad loaded at
 * creation and shown when the user closes or backs out. With a ready ad, dismissing the ad
 * finishes the screen through the ad callback; otherwise the screen closes directly. A billing
 * handler reports restore success, order updates and a Facebook purchase for the annual product,
 * and finishes the screen when restore completes. The four event-name fields are chosen from the
 * "from" intent extra.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Intent;
import android.os.Bundle;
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
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.gms.ads.InterstitialAd;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;

import com.umeng.analytics.MobclickAgent;
import app.remote.EventTracker;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;

import java.util.HashMap;
import java.util.Map;

public class GpveRightAwayPurActivity extends AppCompatActivity {

    @BindView(R.id.tv_Free_gpve)
    public TextView tv_Free_gpve;
    public PurchaseHelper billing;
    public InterstitialAd interstitialAd;
    public int count;

    public String failureEvent;
    public String successEvent;
    public String clickEvent;
    public String closeEvent;

    /**
     * Static entry the ad callback uses to close the given screen.
     */
    public static void finishActivity(GpveRightAwayPurActivity context) {
        context.closeScreen();
    }

    private void closeScreen() {
        finish();
    }

    private void loadInterstitialAd() {
        interstitialAd = GpveAdsManager.getInstance(this)
                .getInterstitialAd(this, AdPlacement.INTERSTITIAL_RIGHT_GPVE, new GpveAdsManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed(InterstitialAd ad) {
                        finishActivity(GpveRightAwayPurActivity.this);
                    }
                });
    }

    @OnClick(R.id.btn_Close_gpve)
    public void btnCloseGpve() {
        EventTracker.reportEvent(this, "PV_recover_sub_closereturn");
        // With a ready ad the screen stays open until that ad is dismissed; otherwise it closes at
        // once.
        if (GpveAdsManager.getInstance(this).isInterstitialReady(interstitialAd)) {
            interstitialAd.show();
        } else {
            closeScreen();
        }
    }

    @Override
    public void onBackPressed() {
        // Same choice as the close button, except the fallback is the default back handling.
        if (GpveAdsManager.getInstance(this).isInterstitialReady(interstitialAd)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gpve_activity_right_away_pur);
        ButterKnife.bind(this);

        // Started before the rest of setup, so an ad may already be ready when close or back is
        // pressed.
        loadInterstitialAd();
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // Without a "from" extra all four event fields stay null; any value other than
        // selectallGpve selects the recover event names.
        if (from != null) {
            if (from.equals(GpveControllerModel.selectallGpve)) {
                successEvent = "PV_selectall_sub_success";
                failureEvent = "PV_selectall_sub_failure";
                clickEvent = "PV_selectall_sub_click";
                closeEvent = "PV_selectall_sub_closereturn";
            } else {
                successEvent = "PV_recover_sub_success";
                failureEvent = "PV_recover_sub_failure";
                clickEvent = "PV_recover_sub_click";
                closeEvent = "PV_recover_sub_closereturn";
            }
        }

        billing = PurchaseHelper.getInstance();
        billing.init(this, new RestorePurchaseHandler() {
            @Override
            public void onRestoreDone(boolean hasErrors) {
                super.onRestoreDone(hasErrors);
                // The screen finishes when restore completes, with or without errors.
                finish();
            }

            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                EventTracker.reportEvent(GpveRightAwayPurActivity.this, "sub_restore_success");
                // Priced from the annual product's stored string with a comma decimal turned into
                // a dot, e.g. "59,99" becomes 59.99.
                Double price = Double.parseDouble(Hawk.get("recycle_image_annual", "59.99").replace(",", "."));
                EventTracker.logFacebookPurchase(GpveRightAwayPurActivity.this, Hawk.get("CurrencyCode", "$"), price, "recycle_image_annual", "Subscribe");
                return super.handlePurchase(purchase, queryPurchase);
            }

            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order orderTag, int code, boolean success) {
                // 报告事件 PV_recover_sub_failure 及其失败原因
                Map<String, String> params = new HashMap<>();
                params.put("responseCode", code + "");
                params.put("tag", orderTag + "");
                // Sent on every order update, with the response code and order tag as parameters.
                EventTracker.reportEventWithParams(GpveRightAwayPurActivity.this, "PV_recover_sub_failure", params);
                super.onOrderUpdate(orderTag, code, success);
            }
        });
        String CurrencyCode = Hawk.get("CurrencyCode", "$");
        // The label joins the currency code with the stored trial product price, e.g. "$" and
        // "59.99" give "$59.99".
        String recycle_image_free = CurrencyCode + Hawk.get("recycle_image_free", "59.99");
        String tv_Free_gpveStr = getString(R.string.billed_yearly_cannel_any_time_gpve);
        tv_Free_gpve.setText(String.format(tv_Free_gpveStr, recycle_image_free));
    }

    @Override
    public void onDestroy() {
        if (billing != null) {
            billing.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.btn_SubFree_gpve)
    public void onSubFreeGpve() {
        // Buys the annual product, the same id the purchase handler logs.
        billing.purchase(this, "recycle_image_annual");
        EventTracker.reportEvent(this, "PV_recover_sub_click");
    }
}
