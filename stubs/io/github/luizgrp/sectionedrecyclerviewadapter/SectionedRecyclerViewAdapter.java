// Stands in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (library
// not served): written from the app's calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of sections, each shown as its header row and then its item
 * rows. Row view types are 0 for a header and 2 for an item; each section gets its own range of
 * RecyclerView view types, so a holder is only bound by the section that created it.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /**
     * Three view types per section, header and item only; the real adapter reserves six, adding
     * footer, loading, failed and empty.
     */
    private static final int VIEW_TYPE_QTY = 3;

    private final List<Section> sections = new ArrayList<>();
    private final Map<Section, Integer> sectionKeys = new IdentityHashMap<>();
    private final List<Section> keyedSections = new ArrayList<>();

    public void addSection(Section section) {
        addSection(sections.size(), section);
    }

    public void addSection(int index, Section section) {
        sections.add(index, section);
        if (!sectionKeys.containsKey(section)) {
            sectionKeys.put(section, keyedSections.size());
            keyedSections.add(section);
        }
    }

    public int getSectionCount() {
        return sections.size();
    }

    public Section getSection(int index) {
        return sections.get(index);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    /**
     * VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED for the row at position.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += 1 + section.getContentItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : sections) {
            int total = section.getContentItemsTotal();
            if (position <= total) {
                int type = position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED;
                return sectionKeys.get(section) * VIEW_TYPE_QTY + type;
            }
            position -= 1 + total;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = keyedSections.get(viewType / VIEW_TYPE_QTY);
        boolean header = viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            int total = section.getContentItemsTotal();
            if (position == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            if (position <= total) {
                section.onBindItemViewHolder(holder, position - 1);
                return;
            }
            position -= 1 + total;
        }
    }
}
