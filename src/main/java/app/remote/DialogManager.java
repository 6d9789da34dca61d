/*
 * Shows the app's popup dialogs through XPopup. getInstance lazily creates one shared manager;
 * each show method builds a new dialog object, wraps it with an XPopup.Builder that draws a shadow
 * background and sets autoDismiss(false), and, except in showRepairDialog, shows it directly.
 * Methods differ in which dismiss gestures they block: more, vip and trial block outside touches
 * only, while rating and refund set neither option and keep XPopup's defaults.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;

import com.game.humpbackwhale.recover.master.GpveDialog.GpveFragmentRepairDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveFragmentSuccessDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveFragmentTipDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveFragmentUploadDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveMoreDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveRatingDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveRefundDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveTrialDialog;
import com.game.humpbackwhale.recover.master.GpveDialog.GpveVipDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class DialogManager {
    public static DialogManager instance;

    public DialogManager() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops a thread that
     * waited on the lock from creating a second one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }


    /**
     * The Activity is passed as both dialog arguments; shouldFinish goes to the dialog unchanged.
     */
    public void showRatingDialog(Activity context, boolean shouldFinish) {
        GpveRatingDialog gpveRatingDialog = new GpveRatingDialog(context, context, shouldFinish);
        // A new builder per call, so options set here never carry over to another dialog.
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false);
        builder.asCustom(gpveRatingDialog).show();
    }

    public void showTipDialog(Context context, Activity activity) {
        GpveFragmentTipDialog gpveFragmentTipDialog = new GpveFragmentTipDialog(context, activity);
        // Option chains differ between methods: tip, upload, success and repair add
        // dismissOnBackPressed(false); keep each chain as written when copying one.
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(gpveFragmentTipDialog).show();

    }

    /**
     * Each call creates a fresh upload dialog rather than reusing one already showing.
     */
    public void showUploadDialog(Context context, Activity activity) {
        GpveFragmentUploadDialog gpveFragmentUploadDialog = new GpveFragmentUploadDialog(context, activity);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(gpveFragmentUploadDialog).show();
    }

    /**
     * isMoreMode is handed to the dialog unchanged; back presses keep XPopup's default.
     */
    public void showMoreDialog(Activity context, boolean isMoreMode) {
        GpveMoreDialog gpveMoreDialog = new GpveMoreDialog(context, context, isMoreMode);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnTouchOutside(false);
        builder.asCustom(gpveMoreDialog).show();
    }

    public void showVipDialog(Context context, Activity activity, String dialogType) {
        // dialogType is handed to the dialog unchanged; showTrialDialog passes it the same way.
        GpveVipDialog dialog = new GpveVipDialog(context, activity, dialogType);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnTouchOutside(false);
        builder.asCustom(dialog).show();
    }

    public void showRefundDialog(Activity context) {
        GpveRefundDialog dialog = new GpveRefundDialog(context, context);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false);
        builder.asCustom(dialog).show();
    }

    /**
     * Takes the context for XPopup and the Activity for the dialog separately, like the tip,
     * upload, vip, trial and repair methods.
     */
    public void showSuccessDialog(Context context, Activity activity) {
        GpveFragmentSuccessDialog fragmentSuccessDialog = new GpveFragmentSuccessDialog(context, activity);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(fragmentSuccessDialog).show();
    }

    public void showTrialDialog(Context context, Activity activity, String dialogType) {
        GpveTrialDialog dialog = new GpveTrialDialog(context, activity, dialogType);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnTouchOutside(false);
        builder.asCustom(dialog).show();
    }

    public void showRepairDialog(Context context, Activity activity) {
        GpveFragmentRepairDialog repairDialog = new GpveFragmentRepairDialog(context, activity);
        XPopup.Builder builder = new XPopup.Builder(context).hasShadowBg(true).autoDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        // asCustom only wraps the dialog; nothing is displayed until show() is called.
        BasePopupView basePopupView = builder.asCustom(repairDialog);
        // Unlike the other methods, show() is skipped when isShow() returns true on the new popup.
        if (basePopupView.isShow()) {
        } else {
            basePopupView.show();
        }
    }
}
