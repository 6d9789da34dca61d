/*
 * Connects GpveFragmentTipDialog's Yes and No buttons. Each button is found by id under the source
 * view, cast to Button into the dialog's public field, remembered here, and given a debouncing
 * listener that calls btnYes() or btnNo(). unbind detaches both listeners and nulls the fields;
 * calling it a second time throws.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpveFragmentTipDialog_ViewBinding implements Unbinder {
    public GpveFragmentTipDialog target;

    public View viewYes;
    public View viewNo;

    @UiThread
    public GpveFragmentTipDialog_ViewBinding(GpveFragmentTipDialog target) {
        // The dialog is both the target and the view root, so the ids are searched inside the
        // dialog's own layout.
        this(target, target);
    }

    @UiThread
    public GpveFragmentTipDialog_ViewBinding(final GpveFragmentTipDialog target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the lookup fails with an error built from this description.
        view = Utils.findRequiredView(source, R.id.dialog_fragment_yes, "field 'btnYes' and method 'btnYes'");
        target.btnYes = Utils.castView(view, R.id.dialog_fragment_yes, "field 'btnYes'", Button.class);
        viewYes = view;
        // Taps that arrive before the first click is processed are dropped, so a quick double tap
        // cannot open the upload popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnYes();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_no, "field 'btnNo' and method 'btnNo'");
        target.btnNo = Utils.castView(view, R.id.dialog_fragment_no, "field 'btnNo'", Button.class);
        viewNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveFragmentTipDialog target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnYes = null;
        target.btnNo = null;

        viewYes.setOnClickListener(null);
        viewYes = null;
        viewNo.setOnClickListener(null);
        viewNo = null;
    }
}
