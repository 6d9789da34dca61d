/*
 * Shows a popup with two subscription offers, a trial and an annual plan, each priced from values
 * stored in Hawk. onCreate binds the views and starts billing with a handler whose success event
 * name, price and action come from whichever button was tapped last. It then shows both prices.
 * Closing the popup while neither subscription is active opens the trial dialog with the same
 * type, and onDismiss releases billing.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.remote.DialogManager;
import app.remote.EventTracker;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import com.android.billingclient.api.Purchase;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class GpveVipDialog extends CenterPopupView {

    public PurchaseHelper billingHelper;
    public Activity activity;
    /**
     * Static and shared across instances; this class only passes it on to the trial dialog in
     * dismiss.
     */
    public static String dialogType = "";
    /**
     * Appended to the success event name, so "_free" gives "sub_first_vip_success_free"; before
     * any tap it is null and Java concatenation yields "sub_first_vip_successnull".
     */
    public String suffix;
    public String productId;
    public String action;
    @BindView(R.id.tv_free_gpve) public TextView tv_free_gpve;
    @BindView(R.id.tv_pur_gpve) public TextView tv_pur_gpve;

    /**
     * Leaves activity null, so onCreate cannot finish, since it calls activity.getString.
     */
    public GpveVipDialog(@NonNull Context context) {
        super(context);
    }

    public GpveVipDialog(@NonNull Context context, Activity mActivity,String mType) {
        super(context);
        this.activity = mActivity;
        dialogType = mType;
    }

    public static Activity getHostActivity(GpveVipDialog dialog) {
        return dialog.activity;
    }

    public static String getSuffix(GpveVipDialog dialog) {
        return dialog.suffix;
    }

    public static String getProductId(GpveVipDialog dialog) {
        return dialog.productId;
    }

    public static String getAction(GpveVipDialog dialog) {
        return dialog.action;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_vip;
    }

    @OnClick(R.id.btn_Subannual_gpve)
    public void onFreeClickGpve() {
        // The button with id btn_Subannual_gpve buys the trial product; suffix, product and action
        // are assigned after purchase is called.
        billingHelper.purchase(activity, "recycle_image_free");
        suffix = "_free";
        productId = "recycle_image_free";
        action = "StartTrial";
        EventTracker.reportEvent(activity, "sub_first_VIP_free");
    }

    @OnClick(R.id.btn_Pur_gpve)
    public void onBtnPurGpve() {
        billingHelper.purchase(activity, "recycle_image_annual");
        suffix = "_pay_now";
        productId = "recycle_image_annual";
        action = "Subscribe";
        EventTracker.reportEvent(activity, "sub_first_VIP_Paynow");
    }

    @OnClick(R.id.btn_Close_gpve)
    public void btnCloseGpve() {
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        billingHelper = PurchaseHelper.getInstance();
        billingHelper.init(activity, new RestorePurchaseHandler() {
            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                EventTracker.reportEvent(getHostActivity(GpveVipDialog.this), "sub_first_vip_success" + getSuffix(GpveVipDialog.this));
                EventTracker.logFacebookPurchase(getHostActivity(GpveVipDialog.this), Hawk.get("CurrencyCode", "$"),
                        Double.parseDouble(Hawk.get(getProductId(GpveVipDialog.this), "59.99")
                                .replace(",", ".")), getProductId(GpveVipDialog.this), getAction(GpveVipDialog.this));
                return super.handlePurchase(purchase, queryPurchase);
            }

            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order order, int responseCode, boolean success) {
                // Unlike the trial dialog, the failure event is logged before the superclass
                // handles the update, and for every update whatever the success flag.
                Map<String, String> loadData = new HashMap<>();
                loadData.put("responseCode", "" + responseCode);
                loadData.put("tag", "" + order);
                EventTracker.reportEventWithParams(getHostActivity(GpveVipDialog.this), "sub_first_VIP_failed_Gpve", loadData);
                super.onOrderUpdate(order, responseCode, success);
            }

            @Override
            public void onRestoreDone(boolean isRestore) {
                super.onRestoreDone(isRestore);
                GpveVipDialog.this.dialog.dismiss();
            }
        });

        // Both prices fall back to "$59.99" when Hawk has no stored value.
        String freePrice = Hawk.get("recycle_image_free", "$59.99");
        String highPrice = Hawk.get("recycle_image_annual", "$59.99");
        String freeDesc = activity.getString(R.string._1_s_billed_yearly_gpve);
        String highDesc = activity.getString(R.string.billed_yearly_cannel_any_time_gpve);
        tv_free_gpve.setText(String.format(freeDesc, freePrice));
        tv_pur_gpve.setText(String.format(highDesc,highPrice));
    }

    // Offers the trial dialog after closing while no subscription is active.
    @Override
    public void dismiss() {
        // The popup closes first; only when neither the annual nor the trial subscription is
        // active is the trial dialog requested, with the activity serving as both context and
        // host.
        super.dismiss();
        if (!GpveControllerModel.isSubsAnnualGpve() && !GpveControllerModel.isSubsFreeGpve()) {
            DialogManager.getInstance().showTrialDialog(activity, activity, dialogType);
        }
    }

    @Override
    public void onDismiss() {
        // Null if onCreate() never ran.
        if (billingHelper != null) {
            billingHelper.release(activity);
        }
        super.onDismiss();
    }

}
