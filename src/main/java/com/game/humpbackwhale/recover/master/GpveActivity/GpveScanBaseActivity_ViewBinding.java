/*
 * ButterKnife-style binding: the constructor looks up each required view by id and casts it into
 * the target activity's field. For clickable views it also sets a debouncing listener that calls
 * the activity's handler method, and unbind reverses all of this. The five clickable views are
 * also kept in this object's own fields, so unbind can clear their listeners after the target's
 * fields are nulled. A binding is used once: unbind clears the target, and a second call throws.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobiwhale.gpve.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the scan screen's views to GpveScanBaseActivity's fields and its clicks to
 * onPauseClickGpve, onRecoveClickGpve and onClick. The action bar's bar_eye_gpve and setting_gpve
 * must be installed before binding.
 */
public class GpveScanBaseActivity_ViewBinding implements Unbinder {
    public GpveScanBaseActivity target;

    @UiThread
    public GpveScanBaseActivity_ViewBinding(GpveScanBaseActivity target) {
        // Searching from the decor view covers the whole window, including the custom action bar,
        // not just the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GpveScanBaseActivity_ViewBinding(final GpveScanBaseActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted text names the field in that error message.
        target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.scan_progress_bar, "field 'materialProgressBar'", MaterialProgressBar.class);
        target.scan_bottom_layout = Utils.findRequiredViewAsType(source, R.id.scan_bottom_layout, "field 'scan_bottom_layout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.scan_stop_gpve, "field 'scan_stop_gpve' and method 'onPauseClickGpve'");
        target.scan_stop_gpve = Utils.castView(view, R.id.scan_stop_gpve, "field 'scan_stop_gpve'", ImageView.class);
        // Kept here rather than read back from the target, because bar_eye_gpve and setting_gpve
        // have no target field and unbind still needs every clicked view.
        scanStopView = view;
        // Debouncing drops a second tap that arrives before the first one's click has been
        // handled, so one press runs onPauseClickGpve once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPauseClickGpve(v);
            }
        });

        target.scanning_gpve = Utils.findRequiredViewAsType(source, R.id.scanning_gpve, "field 'scanning_gpve'", TextView.class);
        target.viewpagerGpve = Utils.findRequiredViewAsType(source, R.id.view_pager_gpve, "field 'viewpagerGpve'", ViewPager.class);
        target.tv_ignore_gpve = Utils.findRequiredViewAsType(source, R.id.tv_ignore_gpve, "field 'tv_ignore_gpve'", TextView.class);
        target.scanning_detailed_gpve = Utils.findRequiredViewAsType(source, R.id.scanning_detailed_gpve, "field 'scanning_detailed_gpve'", TextView.class);

        view = Utils.findRequiredView(source, R.id.recove_gpve, "field 'reRecoveGpve' and method 'onRecoveClickGpve'");
        target.reRecoveGpve = Utils.castView(view, R.id.recove_gpve, "field 'reRecoveGpve'", RelativeLayout.class);
        recoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecoveClickGpve(v);
            }
        });

        target.progressBar_gpve = Utils.findRequiredViewAsType(source, R.id.scan_progress_bar_gpve, "field 'progressBar_gpve'", NumberProgressBar.class);

        view = Utils.findRequiredView(source, R.id.scanning_setting_gpve, "field 'scanning_setting_gpve' and method 'onClick'");
        target.scanning_setting_gpve = Utils.castView(view, R.id.scanning_setting_gpve, "field 'scanning_setting_gpve'", TextView.class);
        scanningSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // No field is set here, only the click, and findRequiredView throws if the installed
        // action bar layout lacks this id.
        view = Utils.findRequiredView(source, R.id.bar_eye_gpve, "method 'onClick'");
        barEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.setting_gpve, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveScanBaseActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.materialProgressBar = null;
        target.scan_bottom_layout = null;
        target.scan_stop_gpve = null;
        target.scanning_gpve = null;
        target.viewpagerGpve = null;
        target.tv_ignore_gpve = null;
        target.scanning_detailed_gpve = null;
        target.reRecoveGpve = null;
        target.progressBar_gpve = null;
        target.scanning_setting_gpve = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        scanStopView.setOnClickListener(null);
        scanStopView = null;

        recoveView.setOnClickListener(null);
        recoveView = null;

        scanningSettingView.setOnClickListener(null);
        scanningSettingView = null;

        barEyeView.setOnClickListener(null);
        barEyeView = null;

        settingView.setOnClickListener(null);
        settingView = null;
    }

    /**
     * Set only by the constructor and nulled by unbind; a binding that threw partway through
     * leaves the later ones null.
     */
    public View scanStopView;
    public View recoveView;
    public View scanningSettingView;
    public View barEyeView;
    public View settingView;
}
