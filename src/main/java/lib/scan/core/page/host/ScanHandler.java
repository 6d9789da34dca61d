/*
 * Handler bound to the main looper, so a message sent from any thread reaches the page's
 * handleMessage on the UI thread.
 */
package lib.scan.core.page.host;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delivers a scan page's messages to the page on the UI thread.
 */
public class ScanHandler extends Handler {

    public RecyclerView.Adapter adapter;
    public ScanPage page;

    public ScanHandler(RecyclerView.Adapter adapter, ScanPage page) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message goes straight to the page; the handler does no dispatch of its own.
        page.handleMessage(msg);
    }
}
