/*
 * Subclasses supply the header and row views. The sectioned adapter gets the row count from
 * getContentItemsTotal, which is the size of listGpve, so a change to listGpve shows once the
 * adapter is notified. addListGpve and addGpve add to both listGpve and numGpve, while clearGpve
 * empties only listGpve.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A section of the sectioned lists: its date, the entries it shows (listGpve, one row each after
 * the header) and, for the search screens, every entry loaded (copyGpve). numGpve counts the
 * entries the section holds; getIdGpve is unique per section.
 */
public abstract class GpveAbstractSection<E> extends Section {
    /**
     * Shared by all sections of every subclass, so ids never repeat within a process; the first
     * section created gets 1.
     */
    private static final AtomicLong lastIdGpve = new AtomicLong();

    public final long idGpve = lastIdGpve.incrementAndGet();
    public long dateGpve;
    public List<E> listGpve;
    /**
     * Not filled here; the subclass headers read its first entry.
     */
    public List<E> copyGpve = new ArrayList<>();
    /**
     * Not reset by clearGpve, unlike listGpve.
     */
    public AtomicInteger numGpve = new AtomicInteger();

    public GpveAbstractSection(int headerResourceId, int itemResourceId, long dateGpve, ArrayList<E> listGpve) {
        super(headerResourceId, itemResourceId);
        this.dateGpve = dateGpve;
        this.listGpve = listGpve;
    }

    public long getIdGpve() {
        return idGpve;
    }

    public long getDateGpve() {
        return dateGpve;
    }

    public List<E> getListGpve() {
        return listGpve;
    }

    public List<E> getCopyGpve() {
        return copyGpve;
    }

    public void clearGpve() {
        listGpve.clear();
    }

    public void addListGpve(ArrayList<E> list) {
        listGpve.addAll(list);
        numGpve.addAndGet(list.size());
    }

    /**
     * Adds one entry to a section the adapter shows, and notifies its new row.
     */
    public void addGpve(E item, SectionedRecyclerViewAdapter adapter) {
        listGpve.add(item);
        numGpve.incrementAndGet();
        // The header sits at getSectionPosition and the rows follow it, so the new last row is at
        // the section position plus the new size. A section at 4 that holds three rows after the
        // add notifies position 7. The section must already be in the adapter.
        adapter.notifyItemInserted(adapter.getAdapterForSection(this).getSectionPosition() + listGpve.size());
    }

    @Override
    public int getContentItemsTotal() {
        return listGpve.size();
    }
}
