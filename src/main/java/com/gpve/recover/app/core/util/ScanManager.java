/*
 * Runs one media scan at a time as a singleton: startScan replaces any running Scan, whose worker
 * thread walks the tree recursively and posts every result to the main looper. Pause and stop
 * share the manager's monitor, so setPaused and stop wake a worker waiting between files. Each
 * posted task and the final report check their own scan's stopped flag, so work from a replaced
 * scan is dropped. When a scan ends on its own, the owner is told first, then the Dispatcher's
 * listeners.
 */
package com.gpve.recover.app.core.util;

import android.os.Handler;
import android.os.Looper;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import actor.core.EventListener;
import app.remote.FileTypes;
import app.remote.FileUtils;

/**
 * The scan engine of the photo and video screens. It walks a folder off the UI thread (the
 * recovery folder excepted), sorts its files into images (0) and videos (1), and reports them to
 * the registered callbacks on the UI thread; the scan's owner also gets its progress and its end.
 */
public class ScanManager {

    /** Media files found by the last scan that were not recovered since. */
    public static int recoverableCount;

    private static ScanManager instance;

    private final List<ScanCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<Integer, com.game.humpbackwhale.recover.master.ScanCallback> hosts = new ConcurrentHashMap<>();
    private final Collection<String> recoveredPaths = Collections.synchronizedSet(new HashSet<String>());
    private final Dispatcher dispatcher = new Dispatcher();
    private volatile Scan current;
    private volatile boolean paused;

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    public void addScanCallback(ScanCallback callback) {
        callbacks.add(callback);
    }

    public void removeScanCallback(ScanCallback callback) {
        callbacks.remove(callback);
    }

    public void attach(int scanType, com.game.humpbackwhale.recover.master.ScanCallback host) {
        hosts.put(scanType, host);
    }

    public void detach(int scanType) {
        hosts.remove(scanType);
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public Collection<String> getRecoveredPaths() {
        return recoveredPaths;
    }

    /** Stops any running scan and starts walking dir; a new scan clears the exit flag. */
    public void startScan(String dir, ScanCallback owner) {
        // stop() flags the old scan first, so its queued posts and its final report do nothing
        // once the new counters start.
        stop();
        GpveControllerModel.setStopGpve(false);
        // Reset on the caller's thread; increments happen only in posted tasks on the UI thread.
        recoverableCount = 0;
        paused = false;
        current = new Scan(dir, owner);
        new Thread(current).start();
    }

    public synchronized void stop() {
        if (current != null) {
            current.stopped = true;
            current = null;
        }
        // notifyAll wakes a worker parked in the pause loop so that it sees stopped and leaves.
        notifyAll();
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        notifyAll();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isScanning() {
        // current is cleared only by stop() or by the finish post on the UI thread, so this stays
        // true until the final report has run.
        return current != null;
    }

    /** What a scan reports; every callback hears of the files found, the owner of the rest. */
    public interface ScanCallback {
        void onFileFound(File file, int type);

        void onScanProgress(int detailNum, int ignoreNum);

        void onScanFinished(int detailNum, int ignoreNum);
    }

    /** Tells its listeners when a scan has finished. */
    public static class Dispatcher {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

        public void register(EventListener listener) {
            listeners.add(listener);
        }

        void notifyFinished() {
            for (EventListener listener : listeners) {
                listener.onNotify();
            }
        }
    }

    /** One walk; detailNum counts the files looked at, ignoreNum those neither image nor video. */
    private class Scan implements Runnable {
        final String dir;
        final ScanCallback owner;
        /**
         * A main-looper handler makes every callback run on the UI thread, in the order the worker
         * posted them.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        volatile boolean stopped;
        int detailNum, ignoreNum;

        Scan(String dir, ScanCallback owner) {
            this.dir = dir;
            this.owner = owner;
        }

        @Override
        public void run() {
            walk(new File(dir));
            handler.post(() -> {
                // A scan stopped after its walk ended reports nothing and leaves current alone,
                // since stop already cleared it or a newer scan set it.
                if (stopped) return;
                current = null;
                owner.onScanFinished(detailNum, ignoreNum);
                dispatcher.notifyFinished();
            });
        }

        private void walk(File folder) {
            File[] files = folder.listFiles();
            // listFiles returns null for a folder that cannot be read or a path that is not a
            // folder; such an entry is skipped without being counted.
            if (files == null) return;
            for (File file : files) {
                synchronized (ScanManager.this) {
                    // Pausing holds the worker between files; stopping releases it, and the check
                    // after the block ends the walk.
                    while (paused && !stopped) {
                        try {
                            ScanManager.this.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends only the folder being listed; the parent's loop
                            // goes on to its next entry, which passes through the pause check
                            // again.
                            return;
                        }
                    }
                }
                if (stopped) return;
                if (file.isDirectory()) {
                    // Skipping the recovery folder keeps recovered copies from being counted as
                    // found again.
                    if (!file.getPath().equals(GpveControllerModel.recoverPathGpve)) walk(file);
                    continue;
                }
                // Image is tested first, so it wins over video; a folder holding a.jpg, b.mp4 and
                // c.txt gives detailNum 3, ignoreNum 1 and two onFileFound calls.
                int type = FileUtils.isImage(file) ? 0 : FileTypes.isVideo(file) ? 1 : -1;
                detailNum++;
                if (type < 0) ignoreNum++;
                // The counters keep changing on the worker, so the post captures this file's
                // values; progress for the second of three files reads 2.
                int detail = detailNum, ignore = ignoreNum;
                handler.post(() -> {
                    if (stopped) return;
                    if (type >= 0) {
                        // mediaSize and recoverableCount change only here on the UI thread, and
                        // only for images and videos.
                        GpveControllerModel.mediaSize += file.length();
                        recoverableCount++;
                        for (ScanCallback callback : callbacks) callback.onFileFound(file, type);
                    }
                    owner.onScanProgress(detail, ignore);
                });
            }
        }
    }
}
