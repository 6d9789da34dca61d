/*
 * Binds GpveFragmentUploadDialog's progress bar. The constructor finds R.id.upload_progress under
 * the source view and assigns it, typed as NumberProgressBar, to the dialog's field. unbind clears
 * that field and can run only once.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobiwhale.gpve.R;

public class GpveFragmentUploadDialog_ViewBinding implements Unbinder {
    public GpveFragmentUploadDialog target;

    @UiThread
    public GpveFragmentUploadDialog_ViewBinding(GpveFragmentUploadDialog target) {
        this(target, target);
    }

    @UiThread
    public GpveFragmentUploadDialog_ViewBinding(GpveFragmentUploadDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a NumberProgressBar.
        target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", NumberProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GpveFragmentUploadDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.uploadProgress = null;
    }
}
