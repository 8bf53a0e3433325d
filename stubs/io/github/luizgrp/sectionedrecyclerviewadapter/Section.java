package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), which is not served
 * here: one section of a SectionedRecyclerViewAdapter. Written from the app's callers.
 */

/**
 * A block of rows: an optional header, then either the content items (state LOADED) or a single
 * row for the EMPTY or LOADING state, when that state has a layout.
 */
public abstract class Section {

    /** What the section shows below its header. */
    public enum State {
        LOADING,
        LOADED,
        EMPTY
    }

    final SectionParameters mParameters;
    private State mState = State.LOADED;

    public Section(SectionParameters sectionParameters) {
        mParameters = sectionParameters;
    }

    public final State getState() {
        return mState;
    }

    /** Changes the state; the caller tells the adapter through the section's SectionAdapter. */
    public final void setState(State state) {
        mState = state;
    }

    /** Returns whether the section has a header row. */
    public final boolean hasHeader() {
        return mParameters.headerResourceId != null;
    }

    /** Returns how many content items the section holds. */
    public abstract int getContentItemsTotal();

    /** Returns how many rows the section takes in the adapter, header included. */
    public final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getStateRows(mState, getContentItemsTotal());
    }

    /** Returns how many rows below the header the given state shows for that many items. */
    final int getStateRows(State state, int contentItemsTotal) {
        switch (state) {
            case LOADED:
                return contentItemsTotal;
            case LOADING:
                return mParameters.loadingResourceId != null ? 1 : 0;
            default:
                return mParameters.emptyResourceId != null ? 1 : 0;
        }
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Returns the holder of the header row; a section with a header layout overrides it. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("getHeaderViewHolder is not overridden");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Binds the header with the payloads of a partial change; by default a full bind. */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        onBindHeaderViewHolder(holder);
    }

    /** Returns the holder of the EMPTY row; a section with an empty layout overrides it. */
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        throw new UnsupportedOperationException("getEmptyViewHolder is not overridden");
    }

    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Returns the holder of the LOADING row; a section with a loading layout overrides it. */
    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        throw new UnsupportedOperationException("getLoadingViewHolder is not overridden");
    }

    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
    }
}
