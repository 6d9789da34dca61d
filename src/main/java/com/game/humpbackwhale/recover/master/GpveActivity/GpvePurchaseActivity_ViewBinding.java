/*
 * Wires GpvePurchaseActivity's views in ButterKnife's style. It finds the two price labels and the
 * three buttons under a root view, routes button clicks to the activity's handlers through
 * debouncing listeners, and undoes all of it in unbind(). The buttons are kept in fields so
 * unbind() can detach their listeners.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpvePurchaseActivity_ViewBinding implements Unbinder {
    public GpvePurchaseActivity target;

    @UiThread
    public GpvePurchaseActivity_ViewBinding(GpvePurchaseActivity activity) {
        // Uses the window's decor view as the root, so the lookups cover everything set by
        // setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GpvePurchaseActivity_ViewBinding(final GpvePurchaseActivity target, View source) {
        this.target = target;

        // Fails when the id is not found or the view has another type; the quoted description
        // names the field in that error.
        target.tv_free_gpve = Utils.findRequiredViewAsType(source, R.id.tv_free_gpve, "field 'tv_free_gpve'", TextView.class);
        target.tv_pur_gpve = Utils.findRequiredViewAsType(source, R.id.tv_pur_gpve, "field 'tv_pur_gpve'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_Pur_gpve, "method 'onBtnPurGpve'");
        purButton = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // double tap starts only one purchase.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPurGpve(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Subannual_gpve, "method 'onFreeClickGpve'");
        freeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFreeClickGpve(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Close_gpve, "method 'btnCloseGpve'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCloseGpve();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpvePurchaseActivity target = this.target;
        // A second unbind() throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_free_gpve = null;
        target.tv_pur_gpve = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        purButton.setOnClickListener(null);
        purButton = null;
        freeButton.setOnClickListener(null);
        freeButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }

    public View purButton;
    public View freeButton;
    public View closeButton;
}
