package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

/*
 * Stand-in for the expandable RecyclerView library (com.thoughtbot.expandablerecyclerview), whose
 * only served build uses the old support library: the holder of a group (header) row, on
 * AndroidX's RecyclerView. Written from the app's callers.
 */

/**
 * Holder of a group row. A tap on the row goes to the {@link OnGroupClickListener}, and the
 * holder then shows the group as expanded or collapsed.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener mListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** Sets who is told of taps on this row (the adapter, which toggles the group). */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (mListener.onGroupClick(getAdapterPosition())) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /** Shows the row as expanded; subclasses draw it. */
    public void expand() {
    }

    /** Shows the row as collapsed; subclasses draw it. */
    public void collapse() {
    }
}
