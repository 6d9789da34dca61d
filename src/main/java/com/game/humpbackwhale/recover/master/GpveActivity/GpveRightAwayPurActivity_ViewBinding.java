/*
 * Connects GpveRightAwayPurActivity's price label and its two buttons from a root view. Debounced
 * clicks go to onSubFreeGpve and btnCloseGpve, and unbind() reverses the wiring. The button views
 * are kept in fields so their listeners can be removed later.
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

public class GpveRightAwayPurActivity_ViewBinding implements Unbinder {
    public GpveRightAwayPurActivity target;

    @UiThread
    public GpveRightAwayPurActivity_ViewBinding(GpveRightAwayPurActivity activity) {
        // The decor view serves as root, so the whole window is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GpveRightAwayPurActivity_ViewBinding(final GpveRightAwayPurActivity target, View source) {
        this.target = target;

        target.tv_Free_gpve = Utils.findRequiredViewAsType(source, R.id.tv_Free_gpve, "field 'tv_Free_gpve'", TextView.class);
        View view;
        // The description names the target method and is used in the error when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_SubFree_gpve, "method 'onSubFreeGpve'");
        freeButton = view;
        // Debouncing keeps a quick double tap from starting two purchase flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubFreeGpve();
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
        GpveRightAwayPurActivity target = this.target;
        // A repeat unbind() throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Free_gpve = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        freeButton.setOnClickListener(null);
        freeButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }

    public View freeButton;
    public View closeButton;
}
