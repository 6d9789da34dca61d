/*
 * Connects the three @BindView fields of GpveCalllogsDetailedActivity to views in its layout and
 * clears them again. The one-argument constructor searches the window's decor view, and the second
 * constructor does the lookups, each of which fails if the id is missing or the view has the wrong
 * type. unbind may run once; a second call throws IllegalStateException because target has already
 * been set to null.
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

public class GpveCalllogsDetailedActivity_ViewBinding implements Unbinder {
  public GpveCalllogsDetailedActivity target;

  @UiThread
  public GpveCalllogsDetailedActivity_ViewBinding(GpveCalllogsDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpveCalllogsDetailedActivity_ViewBinding(GpveCalllogsDetailedActivity target,
      View source) {
    this.target = target;

    target.name_text_gpve = Utils.findRequiredViewAsType(source, R.id.phone_name_textGpve_gpve, "field 'name_text_gpve'", TextView.class);
    target.num_text_gpve = Utils.findRequiredViewAsType(source, R.id.phone_num_text_gpve, "field 'num_text_gpve'", TextView.class);
    target.reRecoveGpve = Utils.findRequiredViewAsType(source, R.id.recove_gpve, "field 'reRecoveGpve'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpveCalllogsDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_text_gpve = null;
    target.num_text_gpve = null;
    target.reRecoveGpve = null;
  }
}
