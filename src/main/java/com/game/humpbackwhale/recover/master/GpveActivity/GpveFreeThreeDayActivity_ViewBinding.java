/*
 * Binds GpveFreeThreeDayActivity's price text and wires its subscribe and close buttons to
 * onSubFreeGpve and btnCloseGpve. The two buttons are kept in fields so that unbind can remove
 * their listeners later. Each lookup fails if the id is missing from the layout.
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

public class GpveFreeThreeDayActivity_ViewBinding implements Unbinder {
  public GpveFreeThreeDayActivity target;

  public View subFreeView;

  public View closeView;

  @UiThread
  public GpveFreeThreeDayActivity_ViewBinding(GpveFreeThreeDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpveFreeThreeDayActivity_ViewBinding(final GpveFreeThreeDayActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_Free_gpve = Utils.findRequiredViewAsType(source, R.id.tv_Free_gpve, "field 'tv_Free_gpve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_SubFree_gpve, "method 'onSubFreeGpve'");
    subFreeView = view;
    // DebouncingOnClickListener passes a click on only when no other click has just been handled,
    // so a quick double tap does not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubFreeGpve();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Close_gpve, "method 'btnCloseGpve'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCloseGpve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GpveFreeThreeDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Free_gpve = null;

    // Listeners are removed before the fields are cleared, so the buttons no longer call into the
    // activity. A second unbind throws because target is already null.
    subFreeView.setOnClickListener(null);
    subFreeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
