/*
 * Binds GpveRecPhotoActivity's pager and tab layout fields from a root view and clears them in
 * unbind(); no click listeners are attached.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mobiwhale.gpve.R;

public class GpveRecPhotoActivity_ViewBinding implements Unbinder {
    public GpveRecPhotoActivity target;

    @UiThread
    public GpveRecPhotoActivity_ViewBinding(GpveRecPhotoActivity activity) {
        // The decor view is the root, so any view in the window can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GpveRecPhotoActivity_ViewBinding(GpveRecPhotoActivity target, View source) {
        this.target = target;

        target.viewpagerGpve = Utils.findRequiredViewAsType(source, R.id.view_pager_gpve, "field 'viewpagerGpve'", ViewPager.class);
        target.tablayoutGpve = Utils.findRequiredViewAsType(source, R.id.tab_layout_gpve, "field 'tablayoutGpve'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveRecPhotoActivity target = this.target;
        // Calling unbind() twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerGpve = null;
        target.tablayoutGpve = null;
    }
}
