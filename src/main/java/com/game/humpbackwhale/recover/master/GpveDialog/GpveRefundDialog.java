/*
 * Offers to email a cancellation or a refund request for stored purchases. Each click first builds
 * two subject and body pairs from the order IDs that RestorePurchaseHandler saved in Hawk. Cancel
 * or Refund then opens a mail draft with the matching pair and, if a mail app took it, shows a
 * GpveApplyDialog flagged true for cancel or false for refund. Every click ends with dismiss.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.remote.purchase.RestorePurchaseHandler;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class GpveRefundDialog extends CenterPopupView implements View.OnClickListener {

    public final Activity activity;
    public final static String TAG = "GpveRefundDialog";
    public Handler handler = new Handler(Looper.myLooper());

    public GpveRefundDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_refund;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_Cancel).setOnClickListener(this);
        findViewById(R.id.btn_Refund).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // cnameSub and cnameContent feed the Cancel email, while rnameSub and rnameContent feed
        // the Refund email. They all stay empty when no order is stored.
        String cnameSub = "";
        String cnameContent = "";
        String rnameSub = "";
        String rnameContent = "";
        // Keys are SKUs and values are order IDs. When nothing is stored, the default empty map
        // skips the loop, so both emails go out with an empty subject and body.
        Map<String,String> orderIds = Hawk.get(RestorePurchaseHandler.ORDER_ID_KEY, new HashMap<>());
        for (Map.Entry<String, String> entry : orderIds.entrySet()) {
            String sku = entry.getKey();
            String orderId = entry.getValue();

            // Subjects are joined with no separator: orders A and B give theme, A, theme, B in one
            // run of text.
            cnameSub = cnameSub + getResources().getString(R.string.refund_dialog_ref_theme_gpve) + orderId;

            // Each order adds three lines, each preceded by a newline, so the cancel body starts
            // with a line break.
            cnameContent = cnameContent + "\n" + getResources().getString(R.string.refund_dialog_sub_note_gpve);
            cnameContent = cnameContent + "\n" + getResources().getString(R.string.refund_dialog_sub_sure_gpve);
            cnameContent = cnameContent + "\n" + getResources().getString(R.string.refund_dialog_sub_handle_gpve);

            rnameSub = rnameSub + getResources().getString(R.string.refund_dialog_ref_theme_gpve) + orderId;

            // The refund body starts each order with the price label, with no line break before
            // it; later orders follow directly on the last handle line.
            rnameContent = rnameContent + getResources().getString(R.string.refund_dialog_ref_price_gpve);
            // The price is read from Hawk under the SKU itself, with "US00" as the fallback when
            // no price was saved.
            rnameContent = rnameContent + Hawk.get(sku,"US00");
            rnameContent = rnameContent + "\n" + getResources().getString(R.string.refund_dialog_ref_note_gpve);
            rnameContent = rnameContent + "\n" + getResources().getString(R.string.refund_dialog_ref_sure_gpve);
            rnameContent = rnameContent + "\n" + getResources().getString(R.string.refund_dialog_ref_handle_gpve);

        }

        // The strings are built for every click, including Close, before the button is checked.
        switch (v.getId()){
            case R.id.btn_Cancel:
                final Intent emailIntentC = new Intent(Intent.ACTION_SENDTO);
                emailIntentC.setData(Uri.parse("mailto:"));
                emailIntentC.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_gpve)});
                emailIntentC.putExtra(Intent.EXTRA_SUBJECT, cnameSub);
                emailIntentC.putExtra(Intent.EXTRA_TEXT, cnameContent);
                try {
                    // The follow-up dialog is shown only if startActivity returns. When no mail
                    // app exists, it is skipped and the toast appears instead.
                    activity.startActivity(emailIntentC);
                    // true marks the cancel path; the Refund branch passes false.
                    GpveApplyDialog mApplyDialog = new GpveApplyDialog(activity, activity,true);
                    new XPopup.Builder(activity)
                            .hasShadowBg(true)
                            .autoDismiss(false)
                            .asCustom(mApplyDialog)
                            .show();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong(R.string.add_a_mailbox_gpve);
                }
                break;
            case R.id.btn_Refund:
                final Intent emailIntentR = new Intent(Intent.ACTION_SENDTO);
                emailIntentR.setData(Uri.parse("mailto:"));
                emailIntentR.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_gpve)});
                emailIntentR.putExtra(Intent.EXTRA_SUBJECT, rnameSub);
                emailIntentR.putExtra(Intent.EXTRA_TEXT, rnameContent);
                try {
                    activity.startActivity(emailIntentR);
                    GpveApplyDialog mApplyDialog = new GpveApplyDialog(activity, activity,false);
                    new XPopup.Builder(activity)
                            .hasShadowBg(true)
                            .autoDismiss(false)
                            .asCustom(mApplyDialog)
                            .show();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong(R.string.add_a_mailbox_gpve);
                }
                break;
            case R.id.btn_Close:
                dismiss();
                break;
        }
        // Runs after every branch, so this popup closes whichever button was pressed, even when no
        // mail app was found.
        dismiss();
    }

}
