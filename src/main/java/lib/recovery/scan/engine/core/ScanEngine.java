/*
 * Process-wide singleton created when the class loads: screens register under their scan type
 * while open and unregister when they close, and lookups from any thread go through a concurrent
 * map. The shared cached pool starts threads as needed and reuses idle ones.
 */
package lib.recovery.scan.engine.core;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Registry of the open scan screens by scan type (SMS 3, contacts 4, call logs 5), and the
 * executor that background scans and loads run on.
 */
public class ScanEngine {
    /** Files found before a pager screen opened, by path; handed over as one batch. */
    public static final Map<String, File> pendingFiles = new ConcurrentHashMap<>();
    /** Files under this path (the recovered files) are left out when the filters are on. */
    public static String excludedPath = GpveControllerModel.recoverPathGpve;

    private static final ScanEngine INSTANCE = new ScanEngine();

    private final Map<Integer, ScanView> views = new ConcurrentHashMap<>();
    private final Executor executor = Executors.newCachedThreadPool();

    public static ScanEngine getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void register(int scanType, ScanView view) {
        // A second register for the same type replaces the earlier screen.
        views.put(scanType, view);
    }

    public void unregister(int scanType) {
        views.remove(scanType);
    }

    /**
     * The screen registered under scanType, or null.
     */
    public ScanView getScanView(int scanType) {
        // Also null once that screen has unregistered.
        return views.get(scanType);
    }
}
