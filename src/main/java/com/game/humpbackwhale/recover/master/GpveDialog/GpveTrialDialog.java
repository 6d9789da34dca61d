/*
 * Shows a centered popup that sells either a trial or an annual subscription, depending on a type
 * string stored in a static field that every instance shares. onCreate binds the views, fetches an
 * interstitial ad for every type except "refundPurGpve", and starts billing with a handler that
 * logs success, failure and purchase value. It then fills in the price text. Tapping the subscribe
 * button records the product and action and starts the purchase. dismiss shows the ad if it is
 * ready, and onDismiss releases billing.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.gms.ads.InterstitialAd;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.remote.EventTracker;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import com.android.billingclient.api.Purchase;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class GpveTrialDialog extends CenterPopupView {

    public Activity activity;
    /**
     * Static, so building any GpveTrialDialog overwrites the type that every instance reads,
     * including the billing callbacks of a dialog that is already showing.
     */
    public static String dialogType = "";
    public PurchaseHelper billingHelper;
    /**
     * Set together with action only when the subscribe button is tapped, and read by the purchase
     * handler to look up and log the price; both are null until then.
     */
    public String productId;
    public String action;
    public InterstitialAd interstitialAd;
    @BindView(R.id.tv_Free_gpve) public TextView tv_Free_gpve;
    @BindView(R.id.btn_SubFree_gpve) public Button btn_SubFree_gpve;

    public static String getDialogType() {
        return dialogType;
    }

    public static Activity getHostActivity(GpveTrialDialog dialog) {
        return dialog.activity;
    }

    public static String getProductId(GpveTrialDialog dialog) {
        return dialog.productId;
    }

    public static String getAction(GpveTrialDialog dialog) {
        return dialog.action;
    }

    /**
     * Leaves activity null, so onCreate cannot finish, since updateTexts calls activity.getString.
     */
    public GpveTrialDialog(@NonNull Context context) {
        super(context);
    }

    public GpveTrialDialog(@NonNull Context context, Activity mActivity, String mType) {
        super(context);
        this.activity = mActivity;
        dialogType = mType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_trial;
    }

    /**
     * Any type other than "rightGpve", including an empty one, buys the trial product.
     * billingHelper is assigned in setupBilling, so this needs onCreate() to have run first. The
     * event is logged whether or not the purchase goes through.
     */
    @OnClick(R.id.btn_SubFree_gpve)
    public void onSubFreeGpve() {
        // Any type other than "rightGpve" buys the trial product, for example "openPurGpve" gives
        // "recycle_image_free" with "StartTrial", while "rightGpve" gives "recycle_image_annual"
        // with "Subscribe".
        if (!dialogType.equals("rightGpve")) {
            productId = "recycle_image_free";
            action = "StartTrial";
            billingHelper.purchase(activity, productId);
        } else {
            productId = "recycle_image_annual";
            action = "Subscribe";
            billingHelper.purchase(activity, productId);
        }
        EventTracker.reportEvent(activity, "sub_first_3day_free");
    }

    @OnClick(R.id.btn_Close_gpve)
    public void btnCloseGpve() {
        EventTracker.reportEvent(activity, "sub_first_3day_close");
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come before updateTexts, which writes to both bound views; running
        // setupBilling here also assigns billingHelper before onSubFreeGpve can use it.
        ButterKnife.bind(this);
        loadInterstitialAd();
        setupBilling();
        updateTexts();
    }

    private void loadInterstitialAd() {
        // For "refundPurGpve" no ad is requested, so interstitialAd stays null; dismiss checks the
        // same type before it touches the ad. "openPurGpve" uses the open placement, and every
        // other type uses the right placement.
        if (!dialogType.equals("refundPurGpve")) {
            AdPlacement adPlacement;
            if (dialogType.equals("openPurGpve")) {
                adPlacement = AdPlacement.INTERSTITIAL_OPEN_GPVE;
                interstitialAd = GpveAdsManager.getInstance(activity).getInterstitialAd(activity, adPlacement, null);
            } else {
                adPlacement = AdPlacement.INTERSTITIAL_RIGHT_GPVE;
                interstitialAd = GpveAdsManager.getInstance(activity).getInterstitialAd(activity, adPlacement, null);
            }
        }
    }

    private void setupBilling() {
        billingHelper = PurchaseHelper.getInstance();
        billingHelper.init(activity, new RestorePurchaseHandler() {
            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                // The type is read when the callback fires, so the most recently constructed
                // dialog decides whether the success event is the VIP one or the restore one.
                if (!getDialogType().equals("rightGpve")) {
                    EventTracker.reportEvent(getHostActivity(GpveTrialDialog.this), "sub_second_vip_success");
                } else {
                    EventTracker.reportEvent(getHostActivity(GpveTrialDialog.this), "sub_restore_success");
                }
                // The price is read from Hawk under the product id, and commas become dots so that
                // a stored "59,99" parses as 59.99. It falls back to "59.99" when nothing is
                // stored, and currency defaults to "$".
                EventTracker.logFacebookPurchase(getHostActivity(GpveTrialDialog.this), Hawk.get("CurrencyCode", "$"),
                        Double.parseDouble(Hawk.get(getProductId(GpveTrialDialog.this), "59.99")
                                .replace(",", ".")), getProductId(GpveTrialDialog.this), getAction(GpveTrialDialog.this));
                return super.handlePurchase(purchase, queryPurchase);
            }

            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order order, int responseCode, boolean success) {
                // The superclass runs first, and then the failure event is logged on every order
                // update whatever the success flag, carrying the response code and the order's
                // text.
                super.onOrderUpdate(order, responseCode, success);
                Map<String, String> loadData = new HashMap<>();
                // Concatenating with "" turns a null order into the text "null" instead of
                // throwing.
                loadData.put("responseCode", "" + responseCode);
                loadData.put("tag", "" + order);
                EventTracker.reportEventWithParams(getHostActivity(GpveTrialDialog.this), "sub_first_3day_failure", loadData);
            }

            @Override
            public void onRestoreDone(boolean isRestore) {
                super.onRestoreDone(isRestore);
                // When a restore finishes, the popup closes through the inherited dialog field.
                GpveTrialDialog.this.dialog.dismiss();
            }
        });
    }

    private void updateTexts() {
        // Both branches format the trial product's stored price, "$59.99" when absent; only the
        // description, and for "rightGpve" the button text and background, differ.
        String priceFree = Hawk.get("recycle_image_free", "$59.99");
        String priceDescription;
        if (!dialogType.equals("rightGpve")) {
            priceDescription = activity.getString(R.string.billed_yearly_after_3_day_gpve);
        } else {
            priceDescription = activity.getString(R.string.billed_yearly_cannel_any_time_gpve);
            btn_SubFree_gpve.setText(R.string.start_now_gpve);
            btn_SubFree_gpve.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_selector_golden));
        }
        // The price is put into the resource string's format placeholder, for example "$59.99"
        // into the yearly-billing text.
        tv_Free_gpve.setText(String.format(priceDescription, priceFree));
    }

    // Shows the loaded interstitial, if any, before the dialog closes.
    @Override
    public void dismiss() {
        // Evaluation stops early for "refundPurGpve", so the null ad is never passed to the
        // readiness check; the ad is shown before the popup is dismissed.
        if (!dialogType.equals("refundPurGpve") && GpveAdsManager.getInstance(activity).isInterstitialReady(interstitialAd)) {
            interstitialAd.show();
        }
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        // Null if onCreate() never ran. Billing is released before the superclass call.
        if (billingHelper != null) {
            billingHelper.release(activity);
        }
        super.onDismiss();
    }

}
