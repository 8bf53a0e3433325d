package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/*
 * Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview), whose
 * only served build uses the old support library: a titled group of child items. Written from the
 * app's callers.
 */

/**
 * A group shown as a header row with its items as child rows below it.
 *
 * @param <T> the type of the child items
 */
public class ExpandableGroup<T> {

    private final String mTitle;
    private final List<T> mItems;

    public ExpandableGroup(String title, List<T> items) {
        mTitle = title;
        mItems = items;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Returns the child items (the list passed in, not a copy). */
    public List<T> getItems() {
        return mItems;
    }

    /** Returns the number of child items. */
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
