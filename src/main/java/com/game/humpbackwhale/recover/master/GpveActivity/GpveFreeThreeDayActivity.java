/*
 * Full-screen trial-subscription offer that shows the yearly price and starts a purchase of the
 * "recycle_image_free" product. onCreate loads an interstitial ad and sets up PurchaseHelper with
 * a handler that logs order updates, finishes the screen when a restore completes, and logs
 * successful purchases. It then writes the price into the offer text. Closing the screen or
 * pressing back shows the interstitial when it is ready, and the ad's close callback finishes the
 * screen; otherwise the screen closes directly. onDestroy releases the purchase helper.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Context;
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

import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.gms.ads.InterstitialAd;
import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import app.remote.EventTracker;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

public class GpveFreeThreeDayActivity extends AppCompatActivity {

    @BindView(R.id.tv_Free_gpve)
    public TextView tv_Free_gpve;

    public PurchaseHelper purchaseHelper;

    public InterstitialAd interstitialAd;

    public static String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gpve_activity_free_three_day);
        ButterKnife.bind(this);
        showInterstitialAd();
        EventTracker.reportEvent(this, "sub_first_3day");
        purchaseHelper = PurchaseHelper.getInstance();
        purchaseHelper.init(this, new RestorePurchaseHandler() {
            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order type, int resultCode, boolean success) {
                super.onOrderUpdate(type, resultCode, success);
                Map<String, String> map = new HashMap<>();
                map.put("responseCode", resultCode + "");
                map.put("tag", type + "");
                EventTracker.reportEventWithParams(GpveFreeThreeDayActivity.this, "sub_first_3day_failure", map);
            }

            @Override
            public void onRestoreDone(boolean purchaseIncluded) {
                super.onRestoreDone(purchaseIncluded);
                GpveFreeThreeDayActivity.this.finish();
            }

            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                EventTracker.reportEvent(GpveFreeThreeDayActivity.this, "sub_second_vip_success");
                // The stored price may use a comma as the decimal separator, so "59,99" becomes
                // 59.99 before parsing. Without a stored value, the price is 59.99 and the
                // currency is "$".
                EventTracker.logFacebookPurchase(GpveFreeThreeDayActivity.this, Hawk.get("CurrencyCode", "$"), Double.parseDouble(Hawk.get("recycle_image_free", "59.99").replace(",", ".")), "recycle_image_free", "StartTrial");
                return super.handlePurchase(purchase, queryPurchase);
            }
        });
        // The currency code goes directly before the price, so "$" and "59.99" give "$59.99",
        // which fills the placeholder of the billed-yearly string.
        String money = Hawk.get("CurrencyCode", "$") + Hawk.get("recycle_image_free", "59.99");
        String yearly = getString(R.string.billed_yearly_after_3_day_gpve);
        tv_Free_gpve.setText(String.format(yearly, money));
    }

    // Loads the interstitial; closing it finishes this screen
    private void showInterstitialAd() {
        interstitialAd = GpveAdsManager.getInstance(this).getInterstitialAd(this, AdPlacement.INTERSTITIAL_OPEN_GPVE, new GpveAdsManager.InterstitialCallback() {
            @Override
            public void onInterstitialClosed(InterstitialAd ad) {
                finishActivity(GpveFreeThreeDayActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.btn_SubFree_gpve)
    public void onSubFreeGpve() {
        // Starts the purchase flow for the trial product; its outcome arrives through the handler
        // registered in onCreate.
        purchaseHelper.purchase(this, "recycle_image_free");
        EventTracker.reportEvent(this, "sub_first_3day_free");
    }

    @OnClick(R.id.btn_Close_gpve)
    public void btnCloseGpve() {
        EventTracker.reportEvent(this,"sub_first_3day_close");
        // A ready interstitial is shown instead of closing, and its close callback then finishes
        // the screen. If no ad is ready, the screen closes at once.
        if (GpveAdsManager.getInstance(this).isInterstitialReady(interstitialAd)) {
            interstitialAd.show();
        } else {
            closeScreen();
        }
    }

    /**
     * Static entry used by the ad close callback to close the given screen.
     */
    public static void finishActivity(GpveFreeThreeDayActivity activity) {
        activity.closeScreen();
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public void onDestroy() {
        // purchaseHelper is null if onCreate stopped before it was set.
        if (purchaseHelper != null) {
            purchaseHelper.release(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it shows a ready ad, whose close callback finishes
        // the screen, and otherwise uses the normal back handling.
        if (GpveAdsManager.getInstance(this).isInterstitialReady(interstitialAd)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores ad_source in the static source field before launching; the intent itself carries no
     * extras.
     */
    public static void start(Context context, String ad_source) {
        Intent intent = new Intent(context, GpveFreeThreeDayActivity.class);
        source = ad_source;
        context.startActivity(intent);
    }

}
