/*
 * Connects a GpveFragmentRepairDialog to its layout. It finds each required view in source, casts
 * it into the dialog's matching field, and gives the three buttons debouncing listeners that call
 * btnYes, btnNo and btnSuccess. ButterKnife.bind(this) in the dialog's onCreate creates it, with
 * the dialog as both target and source. unbind undoes this once, clearing every field and
 * listener.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobiwhale.gpve.R;

public class GpveFragmentRepairDialog_ViewBinding implements Unbinder {
    public GpveFragmentRepairDialog target;

    public View viewYes;
    public View viewNo;
    public View viewSuccess;

    @UiThread
    public GpveFragmentRepairDialog_ViewBinding(GpveFragmentRepairDialog target) {
        // The dialog is itself a View, so it is also the root in which the ids are searched.
        this(target, target);
    }

    @UiThread
    public GpveFragmentRepairDialog_ViewBinding(final GpveFragmentRepairDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing from source; the description string
        // names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.dialog_fragment_repair_yes, "field 'btnYes' and method 'btnYes'");
        target.btnYes = Utils.castView(view, R.id.dialog_fragment_repair_yes, "field 'btnYes'", Button.class);
        // Each button view is kept so unbind() can remove its listener later.
        viewYes = view;
        // The debouncing listener drops any further click until the first has been handled and it
        // re-enables on the main thread, so a double tap calls btnYes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnYes();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_repair_no, "field 'btnNo' and method 'btnNo'");
        target.btnNo = Utils.castView(view, R.id.dialog_fragment_repair_no, "field 'btnNo'", Button.class);
        viewNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_repair_success, "field 'btnSuccess' and method 'btnSuccess'");
        target.btnSuccess = Utils.castView(view, R.id.dialog_fragment_repair_success, "field 'btnSuccess'", Button.class);
        viewSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSuccess();
            }
        });
        // Views without click handlers are found and cast in one step; a view of the wrong type
        // throws IllegalStateException naming the field.
        target.repairTitle = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_repair, "field 'repairTitle'", TextView.class);
        target.repairTip0 = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_repair_tip_0, "field 'repairTip0'", TextView.class);
        target.repairTip1 = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_repair_tip_1, "field 'repairTip1'", TextView.class);
        target.repairTip2 = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_repair_tip_2, "field 'repairTip2'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.repair_progress, "field 'progressBar'", NumberProgressBar.class);
        target.progressSize = Utils.findRequiredViewAsType(source, R.id.repair_progress_size, "field 'progressSize'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GpveFragmentRepairDialog target = this.target;
        // Unbinding works only once; a second call throws instead of clearing state that is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the remaining steps run.
        this.target = null;

        target.btnYes = null;
        target.btnNo = null;
        target.btnSuccess = null;
        target.repairTitle = null;
        target.repairTip0 = null;
        target.repairTip1 = null;
        target.repairTip2 = null;
        target.progressBar = null;
        target.progressSize = null;

        // The listeners are removed through the kept views, because the target's button fields
        // were just set to null.
        viewYes.setOnClickListener(null);
        viewYes = null;
        viewNo.setOnClickListener(null);
        viewNo = null;
        viewSuccess.setOnClickListener(null);
        viewSuccess = null;
    }
}
