/*
 * Base fragment for scan pages that loads its data once per view lifetime and passes the ScanPage
 * operations on to ScanPageDefaults. onCreateView records the creation time, gets the ScanManager
 * singleton, builds a ScanHandler around the current adapter and this page, inflates the subclass
 * layout and lets the subclass set up its views. loadData then runs as soon as the view exists and
 * the page is visible to the user, whichever happens last. Subclasses supply the layout, span
 * count, view setup and loading, and can build a sectioned grid with initRecyclerView. Each
 * onStart after the first posts message 5 through sendMessage.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveModel.GpveAbstractSection;

import lib.scan.core.page.host.ScanPageDefaults;
import lib.scan.core.page.host.ScanPage;
import com.gpve.recover.app.core.util.ScanManager;
import lib.scan.core.page.host.ScanHandler;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个界面的公共BaseFragment, 负责基用户可见高级配置
 */
@SuppressWarnings("rawtypes")
public abstract class GpveAbstractFragment<T extends RecyclerView.Adapter> extends Fragment implements ScanPage {

    public ScanManager controller;
    public FileFilter fileFilter;
    public Handler handler;
    public T adapter;
    public View rootView;
    /**
     * viewCreated and visibleLoaded together make loadData run once per created view; loaded is
     * only read here, through isLoaded.
     */
    public boolean viewCreated, visibleLoaded, loaded;
    public List<GpveAbstractSection> sections = new ArrayList<GpveAbstractSection>();
    /**
     * A ConcurrentHashMap, so entries can be added and read from different threads without extra
     * locking; it rejects null keys and values.
     */
    public Map<Long, GpveAbstractSection> sectionMap = new ConcurrentHashMap<>();
    /**
     * Set again on every onCreateView, so getStartTime reports when the current view was built,
     * not when the fragment was first made.
     */
    public long createdTime;
    /**
     * Lets onStart skip its first call, the one that follows initial creation.
     */
    public boolean firstStart = true;

    /**
     * Appends in call order with no duplicate check, so adding the same section twice lists it
     * twice; getSections returns this same live list.
     */
    public void addSection(GpveAbstractSection section) {
        sections.add(section);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public long getStartTime() {
        return createdTime;
    }

    @Override
    public T getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createdTime = System.currentTimeMillis();
        controller = ScanManager.getInstance();
        // The handler captures the adapter field as it is at this point, before initViews runs.
        handler = new ScanHandler(adapter,this);
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);

        viewCreated = true;
        // If the page is already visible when the view is built, it loads now; otherwise it waits
        // for setUserVisibleHint. Example: the hint is false here, so nothing loads; a later
        // setUserVisibleHint(true) sees viewCreated true and visibleLoaded false and loads once.
        if (getUserVisibleHint() && !visibleLoaded) {
            loadData();
            visibleLoaded = true;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next onCreateView load data again for the new view.
        viewCreated = false;
        visibleLoaded = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only clears the flag; each later start, such as coming back from another
        // screen, sends message 5 with a null object.
        if(firstStart){
            firstStart = false;
        }
        else {
            sendMessage(5, null);
        }
    }

    public List<GpveAbstractSection> getSections() {
        return sections;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the check in onCreateView: loading needs both a view and visibility, and
        // visibleLoaded stops a second load when the hint turns true again.
        if (isVisibleToUser && viewCreated && !visibleLoaded) {
            loadData();
            visibleLoaded = true;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public abstract int getLayoutId();

    public abstract int getSpanCount();

    public abstract void initViews(View view);

    public abstract void loadData();

    /**
     * Looks the list up inside rootView, so it can only be called after onCreateView has inflated
     * the layout, for example from initViews.
     */
    public RecyclerView initRecyclerView(final SectionedRecyclerViewAdapter adapter, int viewId, final int spanCount, boolean hasDivider) {
        RecyclerView recyclerView = rootView.findViewById(viewId);
        recyclerView.setHasFixedSize(true);
        // Keeps up to spanCount off-screen item views cached, for example three for a three-column
        // grid.
        recyclerView.setItemViewCacheSize(spanCount);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        if (hasDivider) {
            // section headers take the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With spanCount 3, a header position returns 3 and fills its own row, while
                    // every other position returns 1, so three items share a row.
                    int type = adapter.getSectionItemViewType(position);
                    return type != SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? 1 : spanCount;
                }
            });
        }
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Each remaining ScanPage method passes this page to the static method of the same name in
        // ScanPageDefaults.
        return ScanPageDefaults.getRecyclerView(this);
    }

    @Override
    public void sendMessage(int what) {
        ScanPageDefaults.sendMessage(this, what);
    }

    @Override
    public void sendMessage(int what, int arg1) {
        ScanPageDefaults.sendMessage(this, what, arg1);
    }

    @Override
    public void sendMessage(int what, Object obj) {
        ScanPageDefaults.sendMessage(this, what, obj);
    }

    @Override
    public void handleMessage(Message msg) {
        ScanPageDefaults.handleMessage(this, msg);
    }

    @Override
    public void showProgress(boolean toShow) {
        ScanPageDefaults.showProgress(this, toShow);
    }

    @Override
    public boolean acceptFile(File file) {
        return ScanPageDefaults.acceptFile(this, file);
    }

    @Override
    public boolean isCountReached(int count) {
        return ScanPageDefaults.isCountReached(this, count);
    }

    @Override
    public void startScan() {
        ScanPageDefaults.startScan(this);
    }

    @Override
    public void stopScan() {
        ScanPageDefaults.stopScan(this);
    }

    @Override
    public boolean isScanning() {
        return ScanPageDefaults.isScanning(this);
    }

    @Override
    public void refresh() {
        ScanPageDefaults.refresh(this);
    }

    @Override
    public int getSelectedCount() {
        return ScanPageDefaults.getSelectedCount(this);
    }

    @Override
    public void selectAll() {
        ScanPageDefaults.selectAll(this);
    }

    @Override
    public void clearSelection() {
        ScanPageDefaults.clearSelection(this);
    }

    @Override
    public void notifyDataChanged() {
        ScanPageDefaults.notifyDataChanged(this);
    }

    @Override
    public void onScanFinished() {
        ScanPageDefaults.onScanFinished(this);
    }
}
