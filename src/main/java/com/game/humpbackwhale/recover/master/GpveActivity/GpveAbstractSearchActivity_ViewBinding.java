/*
 * Binds the search screen's views: the constructor finds each required view in the source view,
 * which by default is the window's decor view, and assigns it to the matching field of the target.
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind nulls every
 * field once, and a second call throws because the target is cleared.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobiwhale.gpve.R;

public class GpveAbstractSearchActivity_ViewBinding implements Unbinder {
  public GpveAbstractSearchActivity target;

  @UiThread
  public GpveAbstractSearchActivity_ViewBinding(GpveAbstractSearchActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpveAbstractSearchActivity_ViewBinding(GpveAbstractSearchActivity target, View source) {
    this.target = target;

    target.bar_text_gpve = Utils.findRequiredViewAsType(source, R.id.bar_text_gpve, "field 'bar_text_gpve'", TextView.class);
    target.scanningDetailedGpve = Utils.findRequiredViewAsType(source, R.id.scanning_detailed_gpve, "field 'scanningDetailedGpve'", TextView.class);
    target.tv_noting_gpve = Utils.findRequiredViewAsType(source, R.id.tv_noting_gpve, "field 'tv_noting_gpve'", TextView.class);
    target.progressBar_gpve = Utils.findRequiredViewAsType(source, R.id.scan_progress_bar_gpve, "field 'progressBar_gpve'", NumberProgressBar.class);
    target.scanning_gpve = Utils.findRequiredViewAsType(source, R.id.scanning_gpve, "field 'scanning_gpve'", TextView.class);
    target.reRecove_gpve = Utils.findRequiredViewAsType(source, R.id.recove_gpve, "field 'reRecove_gpve'", RelativeLayout.class);
    target.rc_list_gpve = Utils.findRequiredViewAsType(source, R.id.rc_list_gpve, "field 'rc_list_gpve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpveAbstractSearchActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind fails here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_text_gpve = null;
    target.scanningDetailedGpve = null;
    target.tv_noting_gpve = null;
    target.progressBar_gpve = null;
    target.scanning_gpve = null;
    target.reRecove_gpve = null;
    target.rc_list_gpve = null;
  }
}
