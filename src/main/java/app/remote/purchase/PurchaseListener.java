package app.remote.purchase;

import android.app.Activity;

import d.a.a.c.g_2;
import d.a.a.c.w;

import java.util.List;

/**
 * Forwards each billing callback to PurchaseHelper.processPurchases with the activity given at
 * construction.
 */
public final class PurchaseListener implements w {

    private final Activity activity;

    public PurchaseListener(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(final g_2 billingResult, final List purchases) {
        PurchaseHelper.processPurchases(this.activity, billingResult, purchases);
    }

}
