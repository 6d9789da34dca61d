/*
 * Base screen for a file-recovery scan, where subclasses supply the settings, albums, fragments
 * and data loading. onCreate fetches the shared registry and scan manager, builds the helper,
 * settings and filter, runs the subclass's initData and then attaches to the scan manager under
 * getScanType(). Work is held in FileActor objects: addActor queues them through a NotifyActor
 * kept in fileTasks, and startScan does the same through scanTasks. The flags active, busy and
 * checkPending gate these calls. onDestroy cancels the actors, empties and removes every
 * NotifyActor, then detaches. Most ScanCallback methods pass straight to ActivityUtils with this
 * activity as the argument.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.ActivityUtils;
import com.game.humpbackwhale.recover.master.ActorHandler;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveAbstractFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSettingBean;
import com.game.humpbackwhale.recover.master.ScanCallback;
import com.gpve.recover.app.core.util.ScanManager;
import actor.core.ActorFactory;
import actor.core.ActorSystemRegistry;
import actor.core.EventListener;
import com.game.humpbackwhale.recover.master.actor.EventListenerDefaults;
import actor.core.NotifyActor;
import com.game.humpbackwhale.recover.master.actor.file.FileActor;
import com.game.humpbackwhale.recover.master.actor.file.FileScanActor;
import com.game.humpbackwhale.recover.master.actor.file.ScanHelper;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.mobiwhale.gpve.R;

import com.blankj.utilcode.util.BarUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GpveAbstractActivity<T extends GpveSettingBean> extends AppCompatActivity
        implements ScanCallback {

    public static final String TAG = GpveAbstractActivity.class.getSimpleName();

    public static final int COLUMN_COUNT = 2;
    public static final int SPAN_COUNT = 2;

    public Handler handler;

    /**
     * ConcurrentHashMap lets onDestroy, updateScanState and tryStartScan iterate these maps while
     * other threads may still be adding entries, without a ConcurrentModificationException.
     */
    public Map<Long, NotifyActor> fileTasks = new ConcurrentHashMap<>();
    public Map<Long, NotifyActor> scanTasks = new ConcurrentHashMap<>();

    /**
     * Keyed by FileActor.id, so a second actor with the same id replaces the first, and onDestroy
     * will then cancel only the newer one.
     */
    public Map<Integer, FileActor> actors = new ConcurrentHashMap<>();

    /**
     * Gate checked by addActor, startScan, stopScan and tryStartScan. onDestroy and stopScan clear
     * it, and none of the methods here sets it to true.
     */
    public volatile boolean active = false;

    /**
     * Cleared by startScan and set by updateScanState once no file task is running. tryStartScan
     * goes ahead only while it is true.
     */
    public volatile boolean busy = false;

    public volatile AtomicInteger scanCounter = new AtomicInteger();

    public volatile int progress = 0;

    public volatile AtomicInteger taskCounter = new AtomicInteger();

    public volatile AtomicInteger completedCounter = new AtomicInteger();

    public volatile AtomicInteger failedCounter = new AtomicInteger();

    public volatile AtomicInteger skippedCounter = new AtomicInteger();

    public volatile AtomicInteger totalCounter = new AtomicInteger();

    public volatile boolean stopped = false;

    public volatile boolean checkPending = false;


    public FileFilter fileFilter;

    public ScanHelper scanHelper;

    public long startTime;

    public T settings;

    public abstract List<GpveAlbumBean> getAlbums();

    public abstract GpveAbstractFragment createFragment(int position);

    public ActorSystemRegistry threadManager;

    public ScanManager scanManager;

    public GpveAdsManager adManager;

    public Map<Integer, List<GpveAlbumBean>> albumsByType = new ConcurrentHashMap<>();

    public abstract void loadData();

    public abstract void finishScan();

    /**
     * Does nothing while the activity is inactive. Otherwise the actor is recorded for later
     * cancellation and is given the id of the NotifyActor that the registry returns for the
     * fileTasks map before it is sent to that actor.
     */
    public void addActor(FileActor actor) {

        if (!active) {
            return;
        }

        actors.put(actor.id, actor);

        NotifyActor wrapper = threadManager.findOrCreateActor(fileTasks,
                2, "fileActorsGpve");

        actor.setActorId(wrapper.getId());

        wrapper.tell(actor);
    }

    /**
     * Only builds the actor bound to this activity; it runs only once passed to addActor or
     * startScan.
     */
    public FileActor createActor(File file) {
        return new FileScanActor(GpveAbstractActivity.this, file);
    }

    /**
     * Returns null with nothing configured when the activity has no support action bar.
     * setDisplayOptions replaces every display flag with SHOW_CUSTOM, so the home-as-up call after
     * it must come second to turn the up arrow back on.
     */
    public ActionBar initActionBar(int layoutResId) {

        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setCustomView(layoutResId);

            actionBar.setHomeButtonEnabled(true);

            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setElevation(0);
        }

        return actionBar;
    }

    /**
     * The active check means finishScan runs once per active period, even if stopScan is called
     * repeatedly.
     */
    @Override
    public void stopScan() {
        if (active) {
            active = false;
            finishScan();
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * Order matters: the handler, registry, scan manager, helper, settings and filter are all
     * assigned before initData, so a subclass can use them there. The scan manager attach comes
     * last, after initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.barColorGpve));

        adManager = GpveAdsManager.getInstance(this);

        handler = new ActorHandler(null, this);
        threadManager = ActorSystemRegistry.getInstance();
        scanManager = ScanManager.getInstance();
        startTime = System.currentTimeMillis();
        scanHelper = new ScanHelper(this);
        settings = createSettings();
        // Routes each filter check through isFileAccepted, so subclasses change filtering by
        // overriding that method alone.
        fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return isFileAccepted(pathname);
            }
        };

        initData(savedInstanceState);

        scanManager.attach(getScanType(), this);
    }

    public abstract T createSettings();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroy() {

        this.active = false;

        for (FileActor actor : actors.values()) {
            actor.cancelled = true;
        }

        // Each removal is wrapped on its own, so one failing actor does not stop the rest from
        // being emptied and removed.
        for (NotifyActor actor : fileTasks.values()) {
            try {
                actor.clearMailbox();
                ActorFactory.removeActor(actor.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (NotifyActor actor : scanTasks.values()) {
            try {
                actor.clearMailbox();
                ActorFactory.removeActor(actor.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadData();

        // Uses the same getScanType() key as the attach in onCreate.
        this.scanManager.detach(getScanType());

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs only while checkPending is set. busy ends up as the inverse of "some file task is
     * running". With two file tasks and one running, busy becomes false and checkPending stays
     * set. With none running, checkPending is cleared and busy becomes true.
     */
    public void updateScanState() {

        if (!checkPending) {
            return;
        }

        if (fileTasks == null) {
            return;
        }

        boolean running = false;
        for (NotifyActor actor : fileTasks.values()) {
            if (actor.isRunning()) {
                running = true;
                break;
            }
        }

        if (!running) {
            checkPending = false;
        }

        busy = !running;
    }

    /**
     * Returns true only when a scan task is already running. It returns false both when it is
     * blocked (inactive or not busy) and after it has registered the helper and listener, so the
     * result alone does not show whether registration happened.
     */
    public boolean tryStartScan() {

        if (!this.active || !busy) {
            return false;
        }

        boolean pending = false;
        for (NotifyActor actor : scanTasks.values()) {
            if (actor.isRunning()) {
                pending = true;
                break;
            }
        }

        if (pending) {
            return true;
        }

        scanManager.getDispatcher().register(scanHelper);

        // The listener turns each plain notification into handleAction(4, null) on this activity.
        // A notification carrying a value goes to EventListenerDefaults.
        scanManager.getDispatcher()
                .register(new EventListener() {

                    @Override
                    public void onNotify() {
                        GpveAbstractActivity.this.handleAction(4, null);
                    }

                    @Override
                    public void onNotifyWithValue(long value) {
                        EventListenerDefaults.onNotifyWithValue(this, value);
                    }
                });

        return false;
    }

    public String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Clears busy before queuing, so tryStartScan returns false until updateScanState finds no
     * file task running. Unlike addActor, the actor's id is not replaced with the wrapper's id.
     */
    public void startScan(FileActor actor) {

        if (!active) {
            return;
        }

        busy = false;

        actors.put(actor.id, actor);

        NotifyActor wrapper = threadManager.findOrCreateActor(scanTasks,
                2, "scanActorsGpve");

        wrapper.tell(actor);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ActivityUtils.getRecyclerView(this);
    }

    @Override
    public void handleAction(int action) {
        ActivityUtils.handleAction(this, action);
    }

    @Override
    public void handleAction(int action, int position) {
        ActivityUtils.handleAction(this, action, position);
    }

    @Override
    public void handleAction(int action, Object data) {
        ActivityUtils.handleAction(this, action, data);
    }

    @Override
    public void handleMessage(Message msg) {
        ActivityUtils.handleMessage(this, msg);
    }

    @Override
    public void onToggle(boolean editMode) {
        ActivityUtils.onToggle(this, editMode);
    }

    @Override
    public boolean isFileAccepted(File file) {
        return ActivityUtils.isFileAccepted(this, file);
    }

    public abstract boolean shouldShowAlbum(GpveAlbumBean album);

    @Override
    public boolean isTypeEnabled(int type) {
        return ActivityUtils.isTypeEnabled(this, type);
    }

    @Override
    public void refreshList() {
        ActivityUtils.refreshList(this);
    }

    @Override
    public FileFilter getFileFilter() {
        return ActivityUtils.getFileFilter(this);
    }

    @Override
    public void updateView() {
        ActivityUtils.updateView(this);
    }

    @Override
    public int getScanType() {
        return ActivityUtils.getScanType(this);
    }

    @Override
    public void pauseAll() {
        ActivityUtils.pauseAll(this);
    }

    @Override
    public void clearView() {
        ActivityUtils.clearView(this);
    }

    @Override
    public void resetState() {
        ActivityUtils.resetState(this);
    }

    @Override
    public void notifyDataChanged() {
        ActivityUtils.notifyDataChanged(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return ActivityUtils.getAdapter(this);
    }
}
