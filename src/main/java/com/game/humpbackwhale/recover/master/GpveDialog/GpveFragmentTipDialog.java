/*
 * Asks the user whether to upload. Yes opens the upload popup through DialogManager, reports a
 * "repair_upload" event and closes. No stores 0 under the Hawk key "scanSize" and closes. The
 * buttons are bound in onCreate.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.remote.EventTracker;
import app.remote.DialogManager;
import com.orhanobut.hawk.Hawk;

public class GpveFragmentTipDialog extends CenterPopupView {

    @BindView(R.id.dialog_fragment_yes)
    public Button btnYes;

    @BindView(R.id.dialog_fragment_no)
    public Button btnNo;
    public Activity activity;

    public GpveFragmentTipDialog(@NonNull Context context) {
        super(context);
    }

    public GpveFragmentTipDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_fragment_tip;
    }

    @OnClick({R.id.dialog_fragment_yes})
    public void btnYes(){
        // The activity is passed as both context and activity, so this popup must have been built
        // with the two-argument constructor.
        DialogManager.getInstance().showUploadDialog(activity,activity);
        EventTracker.reportEvent(activity, "repair_upload");
        dialog.dismiss();
    }

    @OnClick(R.id.dialog_fragment_no)
    public void btnNo(){
        // Declining resets the stored scan size to zero before the popup closes.
        Hawk.put("scanSize",0);
        dialog.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }
}
