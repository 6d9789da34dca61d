/*
 * Connects GpveTrialDialog to its inflated layout. It stores the price text view and subscribe
 * button in the dialog's fields, and routes taps on the subscribe and close buttons to
 * onSubFreeGpve and btnCloseGpve. unbind clears the fields and listeners again and works only once
 * per binding.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpveTrialDialog_ViewBinding implements Unbinder {
    public GpveTrialDialog target;

    public View subFreeButtonView;

    public View closeButtonView;

    @UiThread
    public GpveTrialDialog_ViewBinding(GpveTrialDialog target) {
        // The dialog itself is the view root searched for every id.
        this(target, target);
    }

    @UiThread
    public GpveTrialDialog_ViewBinding(final GpveTrialDialog target, View source) {
        this.target = target;

        View view;
        target.tv_Free_gpve = Utils.findRequiredViewAsType(source, R.id.tv_Free_gpve, "field 'tv_Free_gpve'", TextView.class);
        // One lookup serves both the field and the click listener; findRequiredView throws if the
        // id is absent, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_SubFree_gpve, "field 'btn_SubFree_gpve' and method 'onSubFreeGpve'");
        target.btn_SubFree_gpve = Utils.castView(view, R.id.btn_SubFree_gpve, "field 'btn_SubFree_gpve'", Button.class);
        subFreeButtonView = view;
        // The debouncing listener filters rapid repeated taps, so a double tap does not start two
        // purchases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubFreeGpve();
            }
        });
        // The close button is kept only so its listener can be removed in unbind; the dialog has
        // no field for it.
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
        GpveTrialDialog target = this.target;
        // The target is cleared before the views, so a second call fails here rather than on the
        // already-nulled button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Free_gpve = null;
        target.btn_SubFree_gpve = null;

        subFreeButtonView.setOnClickListener(null);
        subFreeButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
