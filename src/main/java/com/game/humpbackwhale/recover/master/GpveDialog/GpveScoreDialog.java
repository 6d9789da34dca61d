/*
 * Shows an exit prompt that can send the user to the store listing. onCreate wires tvDrop and
 * tvSubmit to onClick and keeps the image view. show makes that image visible once it has been
 * found. Any click dismisses the popup; Submit first calls openAppStore, which tries the store
 * app's URI and falls back to the web listing.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

public class GpveScoreDialog extends CenterPopupView implements View.OnClickListener {

    /**
     * Kept because openAppStore needs a Context to resolve and start intents.
     */
    public final Context context;
    public final static String TAG = "ScoreDialog";
    public Handler handler = new Handler(Looper.myLooper());
    public ImageView imageView;

    public GpveScoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_score;
    }


    @Override
    public BasePopupView show() {
        // imageView stays null until onCreate has run, so a show before creation skips this step.
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
        }
        return super.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any failure while wiring views is caught and onCreate returns early, which can leave
        // later views unwired and imageView null.
        try {
            findViewById(R.id.tvDrop).setOnClickListener(this);
            findViewById(R.id.tvSubmit).setOnClickListener(this);
            imageView = findViewById(R.id.iv_image);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvSubmit:
                openAppStore(context);
                break;
        }
        // Reached for every click, including tvDrop, which has no case of its own and so only
        // closes the popup.
        dismiss();
    }

    /**
     * Opens app in the app store
     */
    public static void openAppStore(Context context) {
        // The store URI is tried first, restricted to the package set on the intent. When that app
        // is absent, resolveActivity returns null and the web URL is tried; if nothing can handle
        // that either, nothing opens and no error is shown.
        try {
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.game.bluewhale.restore.app"));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.game.bluewhale.restore.app"));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            // do nothing
        }
    }
}
