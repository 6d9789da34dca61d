/*
 * Contract of a scan results page; ScanPageDefaults implements most methods by calling other
 * methods of the same page, so the page's own getHandler, getAdapter and getFileFilter drive those
 * defaults.
 */
package lib.scan.core.page.host;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;

/**
 * A page of scan results (GpveAbstractFragment): its list, handler and filter. ScanPageDefaults
 * holds the shared bodies of most of these methods.
 */
public interface ScanPage {

    Handler getHandler();

    FileFilter getFileFilter();

    long getStartTime();

    RecyclerView.Adapter getAdapter();

    RecyclerView getRecyclerView();

    /**
     * All three sendMessage forms go through getHandler, so the page's handler receives them.
     */
    void sendMessage(int what);

    void sendMessage(int what, int arg1);

    void sendMessage(int what, Object obj);

    void handleMessage(Message msg);

    void showProgress(boolean toShow);

    boolean acceptFile(File file);

    boolean isCountReached(int count);

    void startScan();

    void stopScan();

    boolean isScanning();

    void refresh();

    int getSelectedCount();

    void selectAll();

    void clearSelection();

    void notifyDataChanged();

    void onScanFinished();
}
