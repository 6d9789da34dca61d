/*
 * Shows a centered popup after an upload finishes. onCreate binds the two buttons, sets the Hawk
 * flag "isUpload" to true, has GpveControllerModel save the media size and sends a local
 * "showGuide" broadcast, so these side effects happen as soon as the popup is created, before any
 * button is pressed. Yes triggers the guide on the host activity and closes; No only closes.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.humpbackwhale.recover.master.GpveMainActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;

public class GpveFragmentSuccessDialog extends CenterPopupView {

    @BindView(R.id.dialog_fragment_yes)
    public Button btnYes;

    @BindView(R.id.dialog_fragment_no)
    public Button btnNo;
    /**
     * Only the two-argument constructor sets this, and both onCreate and btnYes pass it on, so
     * callers need that constructor.
     */
    public Activity activity;

    public GpveFragmentSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public GpveFragmentSuccessDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_fragment_success;
    }

    @OnClick({R.id.dialog_fragment_yes})
    public void btnYes(){
        GpveMainActivity.triggerGuide(activity);
        dialog.dismiss();
    }

    @OnClick(R.id.dialog_fragment_no)
    public void btnNo(){
        dialog.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding fills btnYes and btnNo and wires the two click handlers; it must run before
        // either field is used.
        ButterKnife.bind(this);
        Hawk.put("isUpload",true);
        GpveControllerModel.saveMediaSize();
        Intent intent = new Intent("showGuide");
        // The broadcast goes out through the activity's local manager, so only receivers
        // registered in this app process get "showGuide".
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
