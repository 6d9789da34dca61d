/*
 * Base of the provider-backed search screens. prepare marks the scan started, runs loadItems on
 * the shared ScanEngine pool, counts each section's entries into numGpve and itemCount, then on
 * the UI thread reports full progress and calls filter. filter rebuilds the adapter from the
 * sections that hold at least one matching entry, updates the empty state and ends in
 * onFilterFinished, which tells the screen the scan is over. attach has to supply the adapter
 * before prepare's UI step runs.
 */
package sms.search;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractSearchActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAbstractSection;
import com.game.humpbackwhale.recover.master.GpveModel.GpveBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveSettingBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import lib.recovery.scan.engine.core.ScanEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the search presenters (SMS, call logs, contacts). prepare() runs loadItems() off the UI
 * thread to fill the sections from a provider, then shows them on the UI thread with
 * filter(adapter, searchText). showMessage filters by another text.
 */
public abstract class AbstractSearchHelper<A extends GpveAbstractSearchActivity, S extends GpveAbstractSection<? extends GpveBean>, B extends GpveSettingBean> {
    public A activity;
    public B settingBean;
    public String searchText = "";
    /**
     * Filled by loadItems on the pool thread and read by filter on the UI thread after the load
     * has finished.
     */
    public List<S> sections = new ArrayList<>();
    public SectionedRecyclerViewAdapter adapter;
    /** Rows the provider returned. */
    public int totalCount;
    /** Entries held by all sections. */
    public int itemCount;
    public int viewFlag;

    public AbstractSearchHelper(A activity) {
        this.activity = activity;
    }

    /**
     * Loads the provider's rows into sections; runs off the UI thread.
     */
    public abstract void loadItems();

    public boolean isSwitchOff() {
        return true;
    }

    public boolean matches(GpveBean bean, String constraint) {
        return true;
    }

    /**
     * The search screens' settings hold only the switch, so no entry is left out by them.
     */
    public boolean matchesSetting(GpveBean bean) {
        return true;
    }

    public void attach(SectionedRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void prepare() {
        activity.onScanStarted();
        ScanEngine.getInstance().getExecutor().execute(() -> {
            loadItems();
            for (S section : sections) {
                section.numGpve.set(section.getCopyGpve().size());
                // itemCount is only added to, never reset, so each prepare call adds the current
                // totals again.
                itemCount += section.numGpve.get();
            }
            activity.runOnUiThread(() -> {
                // Reporting totalCount of totalCount marks the load complete; after a null cursor
                // both values are 0.
                activity.onScanProgress(totalCount, totalCount);
                filter(adapter, searchText);
            });
        });
    }

    public void showMessage(SectionedRecyclerViewAdapter adapter, String text) {
        filter(adapter, text);
    }

    /**
     * The entries of the section that match searchText and the settings.
     */
    public List<GpveBean> getFilteredItems(S section) {
        List<GpveBean> items = new ArrayList<>();
        for (GpveBean bean : section.getCopyGpve()) {
            // With the default matches and matchesSetting every entry passes, so any non-empty
            // section is shown.
            if (matches(bean, searchText) && matchesSetting(bean)) {
                items.add(bean);
            }
        }
        return items;
    }

    /**
     * Shows the sections that hold an entry matching the text, or the empty label.
     */
    public List<S> filter(SectionedRecyclerViewAdapter adapter, String constraint) {
        // The new text is stored first because getFilteredItems reads searchText, not the
        // argument.
        this.searchText = constraint;
        List<S> shown = new ArrayList<>();
        adapter.removeAllSections();
        for (S section : sections) {
            if (!getFilteredItems(section).isEmpty()) {
                shown.add(section);
                adapter.addSection(section);
            }
        }
        // Example: three sections with one empty show two sections and pass false along with the
        // overall itemCount.
        activity.updateEmptyState(shown.isEmpty(), itemCount);
        adapter.notifyDataSetChanged();
        onFilterFinished();
        return shown;
    }

    public void onFilterFinished() {
        activity.onScanFinished();
    }

    public S getSectionById(long id) {
        for (S section : sections) {
            // Linear scan; the first section with this id wins, and null comes back when none has
            // it.
            if (section.getIdGpve() == id) {
                return section;
            }
        }
        return null;
    }
}
