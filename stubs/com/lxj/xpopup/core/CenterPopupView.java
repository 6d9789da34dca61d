// Stands in for XPopup's CenterPopupView (com.lxj.xpopup.core), which is not served; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * A popup centred in its Dialog, holding the layout its subclass names.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    /** The layout this popup shows. */
    public abstract int getImplLayoutId();
}
