package com.codewaves.stickyheadergrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Stand-in for the sticky header grid library (com.codewaves.stickyheadergrid), which is not
 * served here. The app uses only its item view holder, as the base of its own RecyclerView
 * adapters' holders. Written from the app's callers.
 */

/**
 * A RecyclerView adapter of header and item rows; the app uses its {@link ItemViewHolder} only.
 */
public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {

    /** A row of the grid. */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** An item (not header) row of the grid. */
    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
