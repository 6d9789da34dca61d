/*
 * Attaches GpveConstactsDetailedActivity's name text and recover layout to views in its window,
 * and detaches them again. Each lookup fails if the id is absent or the view has another type.
 * unbind clears target first, so calling it a second time throws IllegalStateException instead of
 * touching the activity again.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobiwhale.gpve.R;

public class GpveConstactsDetailedActivity_ViewBinding implements Unbinder {
  public GpveConstactsDetailedActivity target;

  @UiThread
  public GpveConstactsDetailedActivity_ViewBinding(GpveConstactsDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpveConstactsDetailedActivity_ViewBinding(GpveConstactsDetailedActivity target,
      View source) {
    this.target = target;

    target.name_text_gpve = Utils.findRequiredViewAsType(source, R.id.phone_name_textGpve_gpve, "field 'name_text_gpve'", TextView.class);
    target.reRecoveGpve = Utils.findRequiredViewAsType(source, R.id.recove_gpve, "field 'reRecoveGpve'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpveConstactsDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_text_gpve = null;
    target.reRecoveGpve = null;
  }
}
