/*
 * Wires GpveFragmentSuccessDialog's two buttons. The constructor looks up each view by id under
 * the source view, stores it both in the dialog's field and here, and attaches a debouncing
 * listener that forwards clicks to btnYes() or btnNo(). unbind reverses this by nulling the
 * dialog's fields and detaching the listeners, and it may run only once.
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

public class GpveFragmentSuccessDialog_ViewBinding implements Unbinder {
    public GpveFragmentSuccessDialog target;

    public View viewYes;
    public View viewNo;

    @UiThread
    public GpveFragmentSuccessDialog_ViewBinding(GpveFragmentSuccessDialog target) {
        // Uses the dialog itself as the root to search, so both buttons must be in its own view
        // tree.
        this(target, target);
    }

    @UiThread
    public GpveFragmentSuccessDialog_ViewBinding(final GpveFragmentSuccessDialog target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws an error that quotes this text.
        view = Utils.findRequiredView(source, R.id.dialog_fragment_yes, "field 'btnYes' and method 'btnYes'");
        target.btnYes = Utils.castView(view, R.id.dialog_fragment_yes, "field 'btnYes'", Button.class);
        // Kept so unbind can still detach the listener after the dialog's field has been cleared.
        viewYes = view;
        // A repeat click that lands before the previous one has been handled is ignored, so a
        // double tap does not run the handler twice.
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
        GpveFragmentSuccessDialog target = this.target;
        // A second unbind fails here instead of touching views that were already released.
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
