/*
 * Static bodies for GpveAbstractActivity's scan hooks, each taking the activity as an explicit
 * argument. Actions are queued as messages on the activity's handler and come back through
 * handleMessage, which routes them by payload type and then by message code. List refreshes all
 * end in notifyDataChanged, which finds the adapter through the current page's RecyclerView.
 * resetState and pauseAll write the activity's shared counters and flags directly.
 */
package com.game.humpbackwhale.recover.master;

import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractActivity;
import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractPagerActivity;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveAbstractFragment;

import java.io.File;
import java.io.FileFilter;
import java.util.Map;

import app.remote.FileTypes;

/**
 * The ScanCallback methods GpveAbstractActivity hands on: actions become messages on the screen's
 * handler, and the list is the current pager page's.
 */
public class ActivityUtils {

    public static RecyclerView getRecyclerView(GpveAbstractActivity<?> activity) {
        // Null when the screen has no pager or its pager has no current fragment, which leaves
        // getAdapter and notifyDataChanged doing nothing.
        GpveAbstractFragment fragment = activity instanceof GpveAbstractPagerActivity
                ? ((GpveAbstractPagerActivity<?>) activity).getCurrentFragment() : null;
        return fragment == null ? null : fragment.getRecyclerView();
    }

    public static void handleAction(GpveAbstractActivity<?> activity, int action) {
        // Hands the action to the activity with no data object.
        activity.handleAction(action, null);
    }

    public static void handleAction(GpveAbstractActivity<?> activity, int action, int position) {
        // The position travels in arg1 and arg2 is 0, so the receiver reads it as msg.arg1.
        activity.getHandler().obtainMessage(action, position, 0).sendToTarget();
    }

    public static void handleAction(GpveAbstractActivity<?> activity, int action, Object data) {
        // Sending through the handler defers the action until the handler's looper processes it,
        // instead of running it now.
        activity.getHandler().obtainMessage(action, data).sendToTarget();
    }

    /**
     * Albums by date go to handleScanMessage; message 3 (a scan finished) hands the albums still
     * waiting to the scan helper; anything else refreshes the list.
     */
    public static void handleMessage(GpveAbstractActivity<?> activity, Message msg) {
        // The payload is tested before the code, so a message 3 that carries a Map still goes to
        // handleScanMessage.
        if (msg.obj instanceof Map) {
            activity.handleScanMessage(msg);
        } else if (msg.what == 3) {
            activity.submitScan();
        } else {
            activity.refreshList();
        }
    }

    /**
     * Either toggle direction just redraws the list.
     */
    public static void onToggle(GpveAbstractActivity<?> activity, boolean editMode) {
        activity.notifyDataChanged();
    }

    /**
     * Accepts videos and images (type 1 and 0) whose type is enabled.
     */
    public static boolean isFileAccepted(GpveAbstractActivity<?> activity, File file) {
        // Video is checked first, so a file that passes both checks counts under type 1.
        if (FileTypes.isVideo(file)) {
            return activity.isTypeEnabled(1);
        }
        return FileTypes.isImage(file) && activity.isTypeEnabled(0);
    }

    public static boolean isTypeEnabled(GpveAbstractActivity<?> activity, int type) {
        // Only types 0 and 1 are on, and the activity argument does not change that.
        return type == 0 || type == 1;
    }

    public static void refreshList(GpveAbstractActivity<?> activity) {
        activity.notifyDataChanged();
    }

    public static FileFilter getFileFilter(GpveAbstractActivity<?> activity) {
        // Returns the activity's own filter field, not a new filter per call.
        return activity.fileFilter;
    }

    public static void updateView(GpveAbstractActivity<?> activity) {
        activity.notifyDataChanged();
    }

    public static int getScanType(GpveAbstractActivity<?> activity) {
        return 0;
    }

    /**
     * tryStartScan refuses until updateScanState finds the file wrappers idle.
     */
    public static void pauseAll(GpveAbstractActivity<?> activity) {
        activity.checkPending = true;
        activity.busy = false;
    }

    public static void clearView(GpveAbstractActivity<?> activity) {
        // Dropping every album before the redraw leaves an empty list.
        activity.albumsByType.clear();
        activity.notifyDataChanged();
    }

    public static void resetState(GpveAbstractActivity<?> activity) {
        // Every counter goes back to 0 and stopped is cleared, so the next scan counts from
        // scratch.
        activity.progress = 0;
        activity.stopped = false;
        activity.scanCounter.set(0);
        activity.taskCounter.set(0);
        activity.completedCounter.set(0);
        activity.failedCounter.set(0);
        activity.skippedCounter.set(0);
        activity.totalCounter.set(0);
    }

    public static void notifyDataChanged(GpveAbstractActivity<?> activity) {
        RecyclerView.Adapter adapter = activity.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static RecyclerView.Adapter getAdapter(GpveAbstractActivity<?> activity) {
        // Goes through the activity's getRecyclerView, so a missing list or adapter yields null.
        RecyclerView view = activity.getRecyclerView();
        return view == null ? null : view.getAdapter();
    }
}
