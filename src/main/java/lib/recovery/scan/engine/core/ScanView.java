/*
 * Contract between a sectioned scan screen and the scan code; the bodies in ScanViewDefaults call
 * back into these methods, so overriding one changes every default that uses it.
 */
package lib.recovery.scan.engine.core;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;

/**
 * A screen that shows scan results in sections. Plain implementations of most methods are in
 * ScanViewDefaults.
 */
public interface ScanView {
    Handler getHandler();

    long getStartTime();

    SectionedRecyclerViewAdapter getSectionAdapter();

    void postMessageGpve(int what, Object data);

    void onScanProgress(int current, int total);

    FileFilter getFileFilter();

    void onScanFinished();

    void onScanStarted();

    /**
     * Default order: canScan, then prepareScan, onScanStarted and submitScan.
     */
    void startScan();

    boolean canScan();

    int getScanType();

    void submitScan();

    void prepareScan();

    void requestStop();

    void stopScan();

    void handleScanMessage(Message msg);

    /**
     * The default getFileFilter delegates to this, so it decides which files a scan keeps.
     */
    boolean acceptFile(File file);

    boolean isTypeSupported(int type);

    void setViewFlag(int flag);

    void setRecoverEnabled(boolean enabled);

    RecyclerView getRecyclerView();
}
