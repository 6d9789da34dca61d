// Stands in for XPopup (com.lxj.xpopup), which is not served: only the builder calls the app makes.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Entry point of the popup replacement: a builder that hands its options to a custom popup.
 */
public class XPopup {

    /**
     * Collects the popup options; asCustom gives them to the popup, which applies them when shown.
     */
    public static class Builder {
        private boolean hasShadowBg = true;
        private boolean autoDismiss = true;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * Copies only these four options onto the popup; the real asCustom hands the popup its
         * whole option set.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasShadowBg = hasShadowBg;
            popupView.autoDismiss = autoDismiss;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
