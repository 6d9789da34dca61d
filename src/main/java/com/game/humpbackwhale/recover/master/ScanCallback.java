/*
 * Only the default method has a body here; the handler, list, filter and action methods all depend
 * on the implementing class.
 */
package com.game.humpbackwhale.recover.master;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;

/**
 * What a scan screen offers the scan actors and the ScanManager it attaches to. Most of it is
 * carried out by ActivityUtils.
 */
public interface ScanCallback {
    void stopScan();

    boolean isActive();

    long getStartTime();

    Handler getHandler();

    RecyclerView getRecyclerView();

    void handleAction(int action);

    void handleAction(int action, int position);

    void handleAction(int action, Object data);

    void handleMessage(Message msg);

    void onToggle(boolean editMode);

    boolean isFileAccepted(File file);

    boolean isTypeEnabled(int type);

    void refreshList();

    FileFilter getFileFilter();

    void updateView();

    int getScanType();

    void pauseAll();

    void clearView();

    void resetState();

    void notifyDataChanged();

    RecyclerView.Adapter getAdapter();

    void submitScan();

    void onScanFinished();

    void requestStop();

    void handleScanMessage(Message msg);

    /**
     * Posts message what with data to the screen's handler.
     */
    default void postMessageGpve(int what, Object data) {
        // Calls handleAction(what, data) directly on the caller's thread; nothing is queued on
        // getHandler() here.
        handleAction(what, data);
    }
}
