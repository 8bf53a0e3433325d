/*
 * Defines a search-results section for enterprise contacts in a sectioned RecyclerView adapter,
 * built with item, empty, header and loading layouts. The header shows a formatted title made from
 * the given prefix and the current result count. A full bind reuses the stored count, while a
 * partial bind with payloads first replaces it. Empty and loading rows get fixed strings from
 * resources. Item rows and the count field come from ContactsBaseSection.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class EnterpriseContactsSection extends ContactsBaseSection {

    private Context mContext;

    private final String mTitle;


    EnterpriseContactsSection(ItemViewHolder.ParentAdapter adapter, Context context, String titlePrefix) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.contacts_search_item)
                .emptyResourceId(R.layout.contacts_search_empty_list)
                .headerResourceId(R.layout.contacts_search_header)
                .loadingResourceId(R.layout.contacts_search_in_progress)
                .build(), adapter, context);
        this.mContext = context;
        // The count starts at zero, so a header bound before any payload arrives shows zero
        // results.
        this.mSearchedItemsSize = 0;
        this.mTitle = titlePrefix;

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.contactsTitle.setText(
                String.format(mContext.getString(R.string.header_text_search_section), mTitle, mSearchedItemsSize));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The first payload must be an Integer count: an empty list throws
        // IndexOutOfBoundsException and any other type throws ClassCastException. The value is
        // stored so later full binds show the same number; for example, payload 12 keeps the
        // header at 12 until the next payload.
        mSearchedItemsSize = (int) payloads.get(0);
        headerHolder.contactsTitle.setText(
                String.format(mContext.getString(R.string.header_text_search_section), mTitle, mSearchedItemsSize));

    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        emptyViewHolder.noSearchResult.setText(mContext.getResources().getString(R.string.no_results));
    }

    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        loadingViewHolder.searchInProgress.setText(mContext.getResources().getString(R.string.loading_search_results));

    }
}
