/*
 * Static bodies that ScanView implementations call with themselves as the first argument; several
 * chain through the view, so overriding one link changes every path that reaches it.
 */
package lib.recovery.scan.engine.core;

import android.os.Message;

import java.io.File;
import java.io.FileFilter;

/**
 * Default bodies of the ScanView methods, each taking the view as its first argument.
 */
public final class ScanViewDefaults {
    private ScanViewDefaults() {
    }

    /** Hands what and data to the view's handler. */
    public static void postMessageGpve(ScanView self, int what, Object data) {
        self.getHandler().obtainMessage(what, data).sendToTarget();
    }

    public static FileFilter getFileFilter(ScanView self) {
        return self::acceptFile;
    }

    public static void onScanFinished(ScanView self) {
        self.setRecoverEnabled(true);
    }

    public static void onScanStarted(ScanView self) {
        self.setRecoverEnabled(false);
    }

    public static void startScan(ScanView self) {
        // When canScan is false nothing runs, not even onScanStarted, so the recover state stays
        // as it was.
        if (self.canScan()) {
            self.prepareScan();
            self.onScanStarted();
            self.submitScan();
        }
    }

    public static boolean canScan(ScanView self) {
        return true;
    }

    public static int getScanType(ScanView self) {
        return 0;
    }

    public static void submitScan(ScanView self) {
    }

    public static void prepareScan(ScanView self) {
    }

    /**
     * Stopping ends in onScanFinished, so by default a stop re-enables recovery just like a
     * finished scan.
     */
    public static void requestStop(ScanView self) {
        self.stopScan();
    }

    public static void stopScan(ScanView self) {
        self.onScanFinished();
    }

    public static void handleScanMessage(ScanView self, Message msg) {
        // Only what and obj go on; arg1, arg2 and the message's target are not carried over.
        self.postMessageGpve(msg.what, msg.obj);
    }

    public static boolean acceptFile(ScanView self, File file) {
        return true;
    }

    public static boolean isTypeSupported(ScanView self, int type) {
        // With the default getScanType of 0, only type 0 is supported.
        return type == self.getScanType();
    }
}
