package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), which is not served
 * here: a RecyclerView adapter over a list of Sections. Written from the app's callers.
 */

/**
 * Shows its sections one after the other. A view type is the section's index times four plus
 * the kind of row (header, item, empty, loading), so each section inflates its own layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int KIND_HEADER = 0;
    private static final int KIND_ITEM = 1;
    private static final int KIND_EMPTY = 2;
    private static final int KIND_LOADING = 3;
    private static final int KINDS = 4;

    private final List<Section> mSections = new ArrayList<>();

    /** Adds a section after the ones already added. */
    public void addSection(Section section) {
        mSections.add(section);
    }

    /** Returns the notifier for the rows of the given section. */
    public SectionAdapter getAdapterForSection(Section section) {
        if (!mSections.contains(section)) {
            throw new IllegalArgumentException("Section is not in this adapter");
        }
        return new SectionAdapter(this, section);
    }

    /** Returns the adapter position of the first row (header or not) of the section. */
    int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : mSections) {
            if (s == section) {
                return position;
            }
            position += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Section is not in this adapter");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < mSections.size(); i++) {
            Section section = mSections.get(i);
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int kind;
                if (section.hasHeader() && position == start) {
                    kind = KIND_HEADER;
                } else if (section.getState() == Section.State.LOADED) {
                    kind = KIND_ITEM;
                } else if (section.getState() == Section.State.LOADING) {
                    kind = KIND_LOADING;
                } else {
                    kind = KIND_EMPTY;
                }
                return i * KINDS + kind;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = mSections.get(viewType / KINDS);
        SectionParameters parameters = section.mParameters;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % KINDS) {
            case KIND_HEADER:
                return section.getHeaderViewHolder(inflate(inflater, parent, parameters.headerResourceId));
            case KIND_ITEM:
                return section.getItemViewHolder(inflate(inflater, parent, parameters.itemResourceId));
            case KIND_LOADING:
                return section.getLoadingViewHolder(inflate(inflater, parent, parameters.loadingResourceId));
            default:
                return section.getEmptyViewHolder(inflate(inflater, parent, parameters.emptyResourceId));
        }
    }

    private static View inflate(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        bind(holder, position, payloads);
    }

    /** Hands the row to its section; a header with payloads gets the partial bind. */
    private void bind(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int viewType = getItemViewType(position);
        Section section = mSections.get(viewType / KINDS);
        int offset = position - getSectionPosition(section) - (section.hasHeader() ? 1 : 0);
        switch (viewType % KINDS) {
            case KIND_HEADER:
                if (payloads != null && !payloads.isEmpty()) {
                    section.onBindHeaderViewHolder(holder, payloads);
                } else {
                    section.onBindHeaderViewHolder(holder);
                }
                break;
            case KIND_ITEM:
                section.onBindItemViewHolder(holder, offset);
                break;
            case KIND_LOADING:
                section.onBindLoadingViewHolder(holder);
                break;
            default:
                section.onBindEmptyViewHolder(holder);
                break;
        }
    }
}
