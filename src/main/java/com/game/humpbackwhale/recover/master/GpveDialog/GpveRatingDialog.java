/*
 * Asks the user to rate the app. onCreate wires Like, NoLike and Close to onClick and builds a
 * GpveContactDialog popup in advance, so NoLike only has to show it. Like marks "firstRating" done
 * with Once, opens the store page and reports "rating_btn". Close either finishes the host
 * activity or just dismisses this popup, depending on shouldFinish.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.game.base.core.util.AppHelper;
import app.remote.EventTracker;
import com.lxj.xpopup.XPopup;

import jonathanfinerty.once.Once;

public class GpveRatingDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Built in onCreate by createContactPopup, and NoLike relies on it being set by then.
     */
    public BasePopupView popup;
    public final Activity activity;
    public boolean shouldFinish;
    public final static String TAG = "GpveRatingDialog";
    public Handler handler = new Handler(Looper.myLooper());

    public GpveRatingDialog(@NonNull Context context, Activity activity, boolean shouldFinish) {
        super(context);
        this.activity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_rating;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_Like).setOnClickListener(this);
        findViewById(R.id.btn_NoLike).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
        // Built here, after the buttons are wired, so the popup exists before any click can reach
        // onClick.
        createContactPopup();
        initExtra();
    }

    private void initExtra(){

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_Like:
                // Once stores the tag persistently, so other code can check with Once whether the
                // user has already gone to rate.
                Once.markDone("firstRating");
                openStoreListing(activity);
                EventTracker.reportEvent(activity, "rating_btn");
                break;
            case R.id.btn_NoLike:
                // Like does not dismiss this popup, and neither does NoLike; only Close does.
                popup.show();
                break;
            case R.id.btn_Close:
                // When true, Close ends the whole activity instead of only this popup.
                if(shouldFinish){
                    activity.finish();
                }else {
                    dismiss();
                }
                break;
        }
    }


    private void createContactPopup() {

        GpveContactDialog contactDialog = new GpveContactDialog(activity,activity);

        // The builder uses the activity as its context, with a shadowed background and autoDismiss
        // off. The popup is only shown later, by NoLike.
        popup = new XPopup.Builder(activity)
                .hasShadowBg(true)
                .autoDismiss(false)
                .asCustom(contactDialog);
    }

    public static void openStoreListing(Context context) {
        // Delegates to AppHelper with a fixed listing URL.
        AppHelper.openUrl("https://play.google.com/store/apps/details?id=com.game.bluewhale.restore.app");
    }
}
