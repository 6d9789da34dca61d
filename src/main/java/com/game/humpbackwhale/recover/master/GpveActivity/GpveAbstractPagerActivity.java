/*
 * Base screen for a two-page photo/video view that runs a file scan and streams the albums it
 * finds into date sections of the visible page's fragment. start submits any pending files as a
 * batch and queues a scan of getStoragePath, and initPager wires the ViewPager to the fragment
 * adapter. getAlbums hands out albums from the inherited albumsByType for the current page.
 * handleScanMessage takes a date-keyed map of albums and merges it into existing sections or new
 * ones from createSection. It then inserts newly visible sections into the
 * SectionedRecyclerViewAdapter, newest date first, and shouldShowAlbum applies the user's filter
 * settings to each album.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.game.humpbackwhale.recover.master.GpveAdaper.GpveMyFragmentPagerAdapter;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveAbstractFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAbstractSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveVideoPhotoSettingBean;
import com.mobiwhale.gpve.R;

import lib.recovery.scan.engine.core.ScanEngine;
import lib.scan.core.page.host.ScanPage;
import actor.core.EventListener;
import com.game.humpbackwhale.recover.master.actor.EventListenerDefaults;
import lib.recovery.scan.engine.core.actor.task.FileBatchTask;
import lib.recovery.scan.engine.core.actor.task.FileScanTask;
import app.remote.FileTypes;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class GpveAbstractPagerActivity<T extends GpveAbstractSection> extends GpveAbstractActivity<GpveVideoPhotoSettingBean> {

    public GpveMyFragmentPagerAdapter pagerAdapter;
    public FragmentManager fragmentManager;
    public ViewPager viewPager;

    /**
     * The batch task is submitted only when ScanEngine.pendingFiles holds entries, and active is
     * set before the new FileScanTask is added, so getAlbums and requestStop already see a running
     * scan.
     */
    public void start() {
        if (!ScanEngine.pendingFiles.isEmpty()){
            ScanEngine.getInstance().getExecutor().execute(new FileBatchTask(this, ScanEngine.pendingFiles.values()));
        }
        active = true;
        getStoragePath();
        addActor(new FileScanTask(this, FileTypes.build(this, getStoragePath(), false)));
    }

    /**
     * Must run after the layout holding view_pager_gpve is set, or findViewById returns null and
     * setAdapter throws; the listener is registered before the pager exists.
     */
    public void initPager() {
        registerListener();
        viewPager = findViewById(R.id.view_pager_gpve);
        fragmentManager = getSupportFragmentManager();
        //Call ViewPagerAdapter
        pagerAdapter = new GpveMyFragmentPagerAdapter(fragmentManager,
                GpveAbstractPagerActivity.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public abstract String getStoragePath();

    /**
     * handleScanMessage calls this with the current fragment as listener, the map's date key and
     * an empty list, then fills the section with addListGpve.
     */
    public abstract T createSection(ScanPage listener, long dateInSeconds, ArrayList<GpveAlbumBean> mListGpve);

    @Override
    public GpveVideoPhotoSettingBean createSettings() {
        return new GpveVideoPhotoSettingBean();
    }

    @Override
    public boolean shouldShowAlbum(GpveAlbumBean albumGpve) {
        return shouldShowAlbum(settings, albumGpve);
    }

    /**
     * Checks run in order and the first failure rejects. With appSwitchGpve on, a path containing
     * ScanEngine.excludedPath is dropped. The size floor applies only when the unit is "KB": 30 KB
     * against a floor of 50 is dropped, but 2 MB passes. Type 0 (photo) and type 1 (video) must
     * have an extension found inside some lowercased entry of the matching set, so "png" passes
     * for an entry "PNG". A null or empty set skips that check.
     */
    public static boolean shouldShowAlbum(GpveVideoPhotoSettingBean settings, GpveAlbumBean albumGpve) {
        if (settings.appSwitchGpve && albumGpve.getPathGpve().contains(ScanEngine.excludedPath)) { return false; }

        if (albumGpve.getSizeGpve() < settings.getSizeKbGpve() && albumGpve.getUnitGpve().equals("KB")) { return false; }

        if (albumGpve.getFileTypeGpve() == 0) {
            Set<String> list = settings.getPhotoTypeGpve();

            if (list != null && !list.isEmpty()) {
                boolean filter = false;
                for (String s : list) {
                    if (s.toLowerCase().contains(albumGpve.getExtensionGpve())) {
                        filter = true;
                        break;
                    }
                }
                if (!filter) {
                    return false;
                }
            }}

        if (albumGpve.getFileTypeGpve() == 1) {
            Set<String> list = settings.getVideoTypeGpve();

            if (list != null && !list.isEmpty()) {
                boolean filter = false;
                for (String s : list) {
                    if (s.toLowerCase().contains(albumGpve.getExtensionGpve())) {
                        filter = true;
                        break;
                    }
                }
                if (!filter) {
                    return false;
                }
            }}

        // Both bounds are inclusive: with start 100 and end 200, dates 100 and 200 pass, and 201
        // fails.
        boolean ISReturnGpve = true;
        if (settings.isOnlyDisplayGpve()) {
            long dateGpve = albumGpve.getDateGpve();
            if (dateGpve < settings.getTimeStartGpve() || dateGpve > settings.getTimeEndGpve()) {
                ISReturnGpve = false;
            }
        }
        return ISReturnGpve;
    }

    @Override
    public void submitScan() {
        // Runs the inherited scanHelper on the engine's shared executor rather than on the UI
        // thread.
        ScanEngine.getInstance().getExecutor().execute(scanHelper);
    }

    @Override
    public void loadData() {
        registerListener();
    }

    @Override
    public void onScanFinished() {
        // Message 3 is posted only when the scan was not stopped, but the state update and the
        // next scan attempt always happen.
        if (!stopped) {
            postMessageGpve(3, null);
        }
        updateScanState();
        tryStartScan();
    }

    @Override
    public FileFilter getFileFilter() {
        return fileFilter;
    }

    @Override
    public void requestStop() {
        // Does nothing unless start has marked a scan active.
        if (active) {
            stopScan();
        }
    }

    @Override
    public List<GpveAlbumBean> getAlbums() {

        // Returns null when the pager is not set up or nothing has been collected, and an empty
        // list when only the current page has nothing.
        if (viewPager == null) {
            return null;
        }
        if (albumsByType.isEmpty()) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();

        // The list is looked up by the current page index, so albums for the other page stay
        // queued until that page is selected.
        List<GpveAlbumBean> list = albumsByType.get(currentItem);
        List<GpveAlbumBean> albums = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return albums;
        }

        // Each album is removed from the shared list as it is copied, so it is handed out only
        // once. While a scan is active only one album is taken per call: from 5 queued, 1 is
        // returned and 4 remain. When no scan is active the whole list is drained.
        for (Iterator<GpveAlbumBean> iterator = list.iterator(); iterator.hasNext(); ) {
            GpveAlbumBean album = iterator.next();
            albums.add(album);
            iterator.remove();
            if (active) {
                break;
            }
        }
        return albums;
    }

    public void registerListener() {
        // Registers nothing when the scan manager has no dispatcher; every call registers another
        // listener instance.
        if (scanManager.getDispatcher() != null) {
            scanManager.getDispatcher().register(new EventListener() {
                @Override
                public void onNotify() {
                    //通知结束
                    Glide.get(GpveAbstractPagerActivity.this).clearMemory();
                }

                @Override
                public void onNotifyWithValue(long progress) {
                    EventListenerDefaults.onNotifyWithValue(this, progress);
                }
            });
        }
    }

    /**
     * Returns null when the adapter has no fragment at the current position; a non-null fragment
     * must be a GpveAbstractFragment or the cast throws.
     */
    public GpveAbstractFragment getCurrentFragment() {
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            return ((GpveAbstractFragment) fragment);
        }
        return null;
    }

    public FragmentManager getPagerFragmentManager() {
        return fragmentManager;
    }

    public GpveAbstractFragment getOtherFragment() {
        fragmentManager = getSupportFragmentManager();
        // Assumes two pages: from page 0 it takes page 1, and from any other page it takes page 0.
        int position = viewPager.getCurrentItem() == 0 ? 1 : 0;
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            return ((GpveAbstractFragment) fragment);
        }
        return null;
    }

    @Override
    public void handleScanMessage(Message msg) {
        GpveAbstractFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }

        // msg.obj must be a map from a date to the albums found for that date; the cast is
        // unchecked.
        Map<Long, ArrayList<GpveAlbumBean>> map = (Map<Long, ArrayList<GpveAlbumBean>>) msg.obj;
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) fragment.adapter;
        List<T> sections = fragment.getSections();

        Map<Long, ArrayList<GpveAlbumBean>> mapNew = new HashMap<>();
        Map<Long, ArrayList<GpveAlbumBean>> mapOld = new HashMap<>();

        List<T> sectionsChanged = new ArrayList<>();
        List<T> shownSections = new ArrayList<>();
        // A section counts as shown only while its list holds items, and empty sections stay in
        // the fragment without appearing in the adapter.
        for (T section : sections) {
            if (!section.listGpve.isEmpty()) {
                shownSections.add(section);
            }
        }

        // When nothing is shown yet, all sections are added in one pass with a full refresh
        // instead of per-section inserts.
        boolean firstTime = shownSections.isEmpty();
        // Dates that already have a section, shown or not, go to mapOld; all others get new
        // sections.
        for (Long date : map.keySet()) {
            boolean isOld = false;
            for (T section : sections) {
                if (section.getDateGpve() == date) {
                    isOld = true;
                    break;
                }
            }
            if (isOld) {
                mapOld.put(date, map.get(date));
            } else {
                mapNew.put(date, map.get(date));
            }
        }

        if (!mapNew.isEmpty()) {

            for (Map.Entry<Long, ArrayList<GpveAlbumBean>> entry : mapNew.entrySet()) {
                ArrayList<GpveAlbumBean> mListGpve = entry.getValue();
                T section;
                // The section is created empty and added to the fragment before it is filled, and
                // it is queued for display only if it holds items afterwards.
                section = createSection(fragment, (entry).getKey(), new ArrayList<GpveAlbumBean>());
                fragment.addSection(section);
                section.addListGpve(mListGpve);

                if (!section.listGpve.isEmpty()) {
                    sectionsChanged.add(section);
                    shownSections.add(section);
                }
            }
        }

        if (!mapOld.isEmpty()) {
            for (Map.Entry<Long, ArrayList<GpveAlbumBean>> entry : mapOld.entrySet()) {
                boolean isDisplay = false;
                // display
                for (T section : shownSections) {
                    if (section.getDateGpve() == entry.getKey()) {
                        ArrayList<GpveAlbumBean> addList = entry.getValue();
                        for (GpveAlbumBean albumAddGpve : addList) {
                            section.addGpve(albumAddGpve, adapter);
                        }
                        isDisplay = true;
                        break;
                    }
                }


                // The section exists but was empty: it is filled and, if it now holds items, it
                // becomes shown and changed.
                if (!isDisplay) {
                    for (T section : sections) {
                        if (section.getDateGpve() == entry.getKey()) {
                            ArrayList<GpveAlbumBean> addList = entry.getValue();
                            section.addListGpve(addList);

                            if (!section.listGpve.isEmpty()) {
                                shownSections.add(section);
                                sectionsChanged.add(section);
                            }
                            break;
                        }
                    }
                }
            }
        }

        if (!sectionsChanged.isEmpty()) {
            // Orders sections by date, newest first: dates 300, 100 and 200 become 300, 200, 100.
            Collections.sort(shownSections, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    // sort
                    return Long.compare(b.dateGpve, a.dateGpve);
                }
            });

            // the first time
            if (firstTime) {
                for (int i = 0; i < shownSections.size(); i++) {
                    adapter.addSection(i, shownSections.get(i));
                }
                adapter.notifyDataSetChanged();

            } else {

                // Snapshot of the sections the adapter currently holds, in display order.
                List<T> validSection = new ArrayList<>(adapter.getSectionCount());
                for (int j = 0; j < adapter.getSectionCount(); j++) {
                    validSection.add((T) adapter.getSection(j));
                }

                // Where the sorted list and the snapshot disagree at index i, the sorted section
                // is inserted at i and into the snapshot so later indexes line up. With adapter
                // [A(300), C(100)] and sorted [A, B(200), C], B is inserted at 1, the snapshot
                // becomes [A, B, C], and C then matches.
                for (int i = 0; i < shownSections.size(); i++) {
                    if (i < validSection.size()) {
                        if (shownSections.get(i).getIdGpve() != validSection.get(i).getIdGpve()) {
                            T section = shownSections.get(i);
                            validSection.add(i, section);
                            insertSection(fragment, adapter, section, i);
                        }
                    }

                }

                // Sections sorted past the end of the snapshot are appended at their sorted index.
                if (shownSections.size() != validSection.size()) {
                    for (int i = validSection.size(); i < shownSections.size(); i++) {
                        T section = shownSections.get(i);
                        // insert
                        insertSection(fragment, adapter, section, i);
                    }
                }
            }
        }
    }

    /**
     * Adds the section at index i and notifies the insertion of its header and items rather than
     * refreshing the whole list.
     */
    private void insertSection(GpveAbstractFragment fragment, SectionedRecyclerViewAdapter adapter, T section, int i) {
        adapter.addSection(i, section);
        adapter.notifyItemRangeInserted(adapter.getAdapterForSection(section).getSectionPosition(), 1 + section.getContentItemsTotal());
    }

    public void resetPager() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
