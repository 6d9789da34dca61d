/*
 * Runnable bound to one upload dialog; run() only calls updateProgress on it and does not dismiss
 * it.
 */
package app.dialog;

import com.game.humpbackwhale.recover.master.GpveDialog.GpveFragmentUploadDialog;

public final class DialogDismissTask implements Runnable {
    private final GpveFragmentUploadDialog dialog;

    public DialogDismissTask(GpveFragmentUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.updateProgress();
    }
}
