package io.github.luizgrp.sectionedrecyclerviewadapter;

/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), which is not served
 * here: tells the RecyclerView about changes inside one section. Written from the app's callers.
 */

/**
 * Turns a change of one section (its header, an item, its state) into the matching adapter
 * notifications at the section's place in the whole list.
 */
public class SectionAdapter {

    private final SectionedRecyclerViewAdapter mAdapter;
    private final Section mSection;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        mAdapter = adapter;
        mSection = section;
    }

    /** Rebinds the header row. */
    public void notifyHeaderChanged() {
        notifyHeaderChanged(null);
    }

    /** Rebinds the header row with a payload, which the section's payload bind receives. */
    public void notifyHeaderChanged(Object payload) {
        if (!mSection.hasHeader()) {
            throw new IllegalStateException("Section has no header");
        }
        mAdapter.notifyItemChanged(mAdapter.getSectionPosition(mSection), payload);
    }

    /** Tells that the content item at this position in the section was removed. */
    public void notifyItemRemoved(int position) {
        mAdapter.notifyItemRemoved(getContentStart() + position);
    }

    /** Tells that the section went to LOADED from the given state. */
    public void notifyStateChangedToLoaded(Section.State previousState) {
        notifyRowsChanged(mSection.getStateRows(previousState, 0),
                mSection.getStateRows(mSection.getState(), mSection.getContentItemsTotal()));
    }

    /** Tells that the section left LOADED, where it showed this many items. */
    public void notifyStateChangedFromLoaded(int previousContentItemsTotal) {
        notifyRowsChanged(previousContentItemsTotal,
                mSection.getStateRows(mSection.getState(), mSection.getContentItemsTotal()));
    }

    /** Tells that the section moved between two states other than LOADED. */
    public void notifyNotLoadedStateChanged(Section.State previousState) {
        notifyRowsChanged(mSection.getStateRows(previousState, 0),
                mSection.getStateRows(mSection.getState(), mSection.getContentItemsTotal()));
    }

    /** Returns the adapter position of the content item at this position in the section. */
    public int getPositionInAdapter(int position) {
        return getContentStart() + position;
    }

    private int getContentStart() {
        return mAdapter.getSectionPosition(mSection) + (mSection.hasHeader() ? 1 : 0);
    }

    /** The rows below the header went from oldRows to newRows: change, insert or remove them. */
    private void notifyRowsChanged(int oldRows, int newRows) {
        int start = getContentStart();
        int common = Math.min(oldRows, newRows);
        if (common > 0) {
            mAdapter.notifyItemRangeChanged(start, common);
        }
        if (newRows > oldRows) {
            mAdapter.notifyItemRangeInserted(start + common, newRows - oldRows);
        } else if (oldRows > newRows) {
            mAdapter.notifyItemRangeRemoved(start + common, oldRows - newRows);
        }
    }
}
