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

    public static RecyclerView getRecyclerView(GpveAbstractActivity<?> a) {
        GpveAbstractFragment fragment = a instanceof GpveAbstractPagerActivity
                ? ((GpveAbstractPagerActivity<?>) a).getCurrentFragment() : null;
        return fragment == null ? null : fragment.getRecyclerView();
    }

    public static void handleAction(GpveAbstractActivity<?> a, int action) {
        a.handleAction(action, (Object) null);
    }

    public static void handleAction(GpveAbstractActivity<?> a, int action, int position) {
        a.getHandler().obtainMessage(action, position, 0).sendToTarget();
    }

    public static void handleAction(GpveAbstractActivity<?> a, int action, Object data) {
        a.getHandler().obtainMessage(action, data).sendToTarget();
    }

    /**
     * Albums by date go to handleScanMessage; message 3 (a scan finished) hands the albums still
     * waiting to the scan helper; anything else refreshes the list.
     */
    public static void handleMessage(GpveAbstractActivity<?> a, Message msg) {
        if (msg.obj instanceof Map) {
            a.handleScanMessage(msg);
        } else if (msg.what == 3) {
            a.submitScan();
        } else {
            a.refreshList();
        }
    }

    public static void onToggle(GpveAbstractActivity<?> a, boolean editMode) {
        a.notifyDataChanged();
    }

    /**
     * Accepts videos and images (type 1 and 0) whose type is enabled.
     */
    public static boolean isFileAccepted(GpveAbstractActivity<?> a, File file) {
        if (FileTypes.isVideo(file)) {
            return a.isTypeEnabled(1);
        }
        return FileTypes.isImage(file) && a.isTypeEnabled(0);
    }

    public static boolean isTypeEnabled(GpveAbstractActivity<?> a, int type) {
        return type == 0 || type == 1;
    }

    public static void refreshList(GpveAbstractActivity<?> a) {
        a.notifyDataChanged();
    }

    public static FileFilter getFileFilter(GpveAbstractActivity<?> a) {
        return a.fileFilter;
    }

    public static void updateView(GpveAbstractActivity<?> a) {
        a.notifyDataChanged();
    }

    public static int getScanType(GpveAbstractActivity<?> a) {
        return 0;
    }

    /**
     * tryStartScan refuses until updateScanState finds the file wrappers idle.
     */
    public static void pauseAll(GpveAbstractActivity<?> a) {
        a.checkPending = true;
        a.busy = false;
    }

    public static void clearView(GpveAbstractActivity<?> a) {
        a.albumsByType.clear();
        a.notifyDataChanged();
    }

    public static void resetState(GpveAbstractActivity<?> a) {
        a.progress = 0;
        a.stopped = false;
        a.scanCounter.set(0);
        a.taskCounter.set(0);
        a.completedCounter.set(0);
        a.failedCounter.set(0);
        a.skippedCounter.set(0);
        a.totalCounter.set(0);
    }

    public static void notifyDataChanged(GpveAbstractActivity<?> a) {
        RecyclerView.Adapter adapter = a.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static RecyclerView.Adapter getAdapter(GpveAbstractActivity<?> a) {
        RecyclerView view = a.getRecyclerView();
        return view == null ? null : view.getAdapter();
    }
}
