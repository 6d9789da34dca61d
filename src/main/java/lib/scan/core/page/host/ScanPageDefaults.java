/*
 * Static default bodies for ScanPage; most route back through the page, so its handler, adapter
 * and filter drive them, while stopScan and isScanning use the one global ScanManager. Selection,
 * progress and count limits default to no-ops, zero or false.
 */
package lib.scan.core.page.host;

import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.gpve.recover.app.core.util.ScanManager;

import java.io.File;

/**
 * The shared bodies of ScanPage's methods; each takes the page it works for. A page that keeps
 * selections or a progress view overrides the matching method.
 */
public final class ScanPageDefaults {

    public static RecyclerView getRecyclerView(ScanPage page) {
        return null;
    }

    public static void sendMessage(ScanPage page, int what) {
        page.getHandler().sendEmptyMessage(what);
    }

    public static void sendMessage(ScanPage page, int what, int arg1) {
        // arg2 is always 0 here.
        page.getHandler().obtainMessage(what, arg1, 0).sendToTarget();
    }

    public static void sendMessage(ScanPage page, int what, Object obj) {
        page.getHandler().obtainMessage(what, obj).sendToTarget();
    }

    /** Any message redraws the page's list. */
    public static void handleMessage(ScanPage page, Message msg) {
        page.notifyDataChanged();
    }

    public static void showProgress(ScanPage page, boolean toShow) {
    }

    public static boolean acceptFile(ScanPage page, File file) {
        // A page without a filter accepts every file; otherwise the filter's answer decides.
        return page.getFileFilter() == null || page.getFileFilter().accept(file);
    }

    public static boolean isCountReached(ScanPage page, int count) {
        return false;
    }

    public static void startScan(ScanPage page) {
    }

    public static void stopScan(ScanPage page) {
        // The scan is global, so stopping from any page stops the scan that every page shares.
        ScanManager.getInstance().stop();
    }

    public static boolean isScanning(ScanPage page) {
        return ScanManager.getInstance().isScanning();
    }

    public static void refresh(ScanPage page) {
        page.notifyDataChanged();
    }

    public static int getSelectedCount(ScanPage page) {
        return 0;
    }

    public static void selectAll(ScanPage page) {
    }

    public static void clearSelection(ScanPage page) {
    }

    public static void notifyDataChanged(ScanPage page) {
        // getAdapter must return an adapter by the time any redraw happens.
        page.getAdapter().notifyDataSetChanged();
    }

    public static void onScanFinished(ScanPage page) {
        // A finished scan only redraws the list.
        page.notifyDataChanged();
    }
}
