package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview), whose
 * only served build uses the old support library: the holder of a child row, on AndroidX's
 * RecyclerView.
 */

/** Holder of a child (item) row of a group. */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
