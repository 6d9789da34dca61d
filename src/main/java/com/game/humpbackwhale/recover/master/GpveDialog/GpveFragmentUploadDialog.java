/*
 * Shows a progress bar that fills on a timer and then hands over to the success popup. onCreate
 * binds the bar and posts a DialogDismissTask, built with this dialog, to the dialog's handler.
 * updateProgress advances the bar and reposts that same runnable every 2000 ms until progress
 * reaches 100. Reaching 100 calls dismiss, which opens the success dialog, drops any pending
 * callbacks and closes this popup.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import app.dialog.DialogDismissTask;
import app.remote.DialogManager;

public class GpveFragmentUploadDialog extends CenterPopupView {

    public Activity activity;
    @BindView(R.id.upload_progress)
    public NumberProgressBar uploadProgress;

    public final Handler handler = new Handler();
    public Runnable runnable = null;

    /**
     * Starts at 3 and grows by 13 per tick. The values shown are 3, 16, 29, 42, 55, 68, 81 and 94;
     * the next value, 107, is clamped to 100. That makes nine values before dismiss.
     */
    public int progress = 3;

    public GpveFragmentUploadDialog(@NonNull Context context) {
        super(context);
    }

    public GpveFragmentUploadDialog(@NonNull Context context,Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_fragment_upload;
    }

    @Override
    public void dismiss() {
        // The success dialog is requested before the pending ticks are removed and this popup
        // closes.
        DialogManager.getInstance().showSuccessDialog(activity,activity);
        // Removing every callback stops the timer, so no tick runs after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initViews();
        startProgressUpdates();
    }

    private void initViews() {
    }

    private void startProgressUpdates() {
        runnable = new DialogDismissTask(this);
        handler.post(runnable);
    }

    private void advanceProgress() {
        // Clamps any overshoot, so the bar never shows more than 100.
        if (progress >= 100) {
            progress = 100;
        }
        uploadProgress.setProgress(progress);
        if (progress >= 100) {
            dismiss();
        } else {
            progress += 13;
        }
    }

    public void updateProgress() {
        advanceProgress();
        // After the final tick the clamp leaves progress at exactly 100, so no further tick is
        // scheduled.
        if (progress == 100) return;
        handler.postDelayed(runnable, 2000L);
    }
}
