// Stands in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (library not served):
// written from the app's calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: a header row followed by getContentItemsTotal()
 * item rows, inflated from the two layouts given to the constructor.
 */
public abstract class Section {
    public final int headerResourceId;
    public final int itemResourceId;

    /**
     * Always visible and loaded, with a header and no footer; the real Section makes these
     * settable.
     */
    public Section(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
