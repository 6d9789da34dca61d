/*
 * Connects GpveVipDialog to its inflated layout. It stores both price text views in the dialog's
 * fields and routes taps on the pay, trial and close buttons to onBtnPurGpve, onFreeClickGpve and
 * btnCloseGpve. The button views are kept here only so that unbind can detach their listeners.
 * unbind works once per binding.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpveVipDialog_ViewBinding implements Unbinder {
    public GpveVipDialog target;

    public View payButtonView;

    public View subAnnualButtonView;

    public View closeButtonView;

    @UiThread
    public GpveVipDialog_ViewBinding(GpveVipDialog target) {
        // The dialog itself is the view root searched for every id.
        this(target, target);
    }

    @UiThread
    public GpveVipDialog_ViewBinding(final GpveVipDialog target, View source) {
        this.target = target;

        View view;
        target.tv_free_gpve = Utils.findRequiredViewAsType(source, R.id.tv_free_gpve, "field 'tv_free_gpve'", TextView.class);
        target.tv_pur_gpve = Utils.findRequiredViewAsType(source, R.id.tv_pur_gpve, "field 'tv_pur_gpve'", TextView.class);
        // findRequiredView throws if the id is absent from the layout; the description names the
        // handler that needed it.
        view = Utils.findRequiredView(source, R.id.btn_Pur_gpve, "method 'onBtnPurGpve'");
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnPurGpve();
            }
        });
        // Despite its id, this button calls onFreeClickGpve, which buys the trial product; like
        // the others, its listener is debounced against rapid repeated taps.
        view = Utils.findRequiredView(source, R.id.btn_Subannual_gpve, "method 'onFreeClickGpve'");
        subAnnualButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFreeClickGpve();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Close_gpve, "method 'btnCloseGpve'");
        closeButtonView = view;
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
        GpveVipDialog target = this.target;
        // The target is cleared first, so a second unbind fails here instead of on the
        // already-nulled button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_free_gpve = null;
        target.tv_pur_gpve = null;

        // The listeners are detached so that the buttons no longer call into a dialog whose bound
        // fields are now null.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        subAnnualButtonView.setOnClickListener(null);
        subAnnualButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
