// Stands in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter (library not served):
// written from the app's calls.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * A section's view of its adapter: where the section starts.
 */
public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /**
     * Adapter position of the section's header row.
     */
    public int getSectionPosition() {
        int position = 0;
        for (int i = 0; i < adapter.getSectionCount(); i++) {
            Section s = adapter.getSection(i);
            if (s == section) {
                return position;
            }
            position += 1 + s.getContentItemsTotal();
        }
        throw new IllegalArgumentException("Section is not in the adapter");
    }
}
