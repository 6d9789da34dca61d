/*
 * Binding for the video fragment: the constructor finds rc_list_gpve in the inflated view and
 * assigns it, failing if it is missing or not a RecyclerView, and unbind clears it once.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.mobiwhale.gpve.R;

public class GpveRecVideoFragment_ViewBinding implements Unbinder {
    public GpveRecVideoFragment target;

    @UiThread
    public GpveRecVideoFragment_ViewBinding(GpveRecVideoFragment target, View source) {
        this.target = target;

        target.rc_listGpve = Utils.findRequiredViewAsType(source, R.id.rc_list_gpve, "field 'rc_listGpve'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveRecVideoFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_listGpve = null;
    }
}
