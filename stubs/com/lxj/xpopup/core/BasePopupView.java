// Stands in for XPopup's BasePopupView (com.lxj.xpopup.core), which is not served; written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A popup is a view hosted in a Dialog of its own. The Dialog is made on the first show, which
 * also calls onCreate once; onDismiss follows every close, however the Dialog was closed. Back and
 * outside touches close the popup through dismiss() when the builder allowed them.
 */
public abstract class BasePopupView extends FrameLayout {

    /** The Dialog hosting this view, null until the first show. */
    public Dialog dialog;
    public boolean hasShadowBg = true;
    /** Kept as given; a custom popup closes itself. */
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext()) {
                @Override
                public void cancel() {
                    BasePopupView.this.dismiss();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setOnDismissListener(d -> onDismiss());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (hasShadowBg) {
                // Uses the window's standard dim, where the real popup fades in its own shadow
                // colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Called once, when the popup is first shown. */
    public void onCreate() {
    }

    /** Called each time the popup has been closed. */
    public void onDismiss() {
    }
}
