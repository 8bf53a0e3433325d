/*
 * Renders one directory's section of the search results, with item, empty and header layouts fixed
 * at construction. The header text combines the directory's title with a result count. The count
 * starts at 0 and changes only in the payload bind, which takes the first payload as the new
 * count; the adapter supplies it through notifyHeaderChanged(count). The plain bind reuses the
 * stored count, and the empty view shows a fixed no-results message.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class DirectoryContactsSection extends ContactsBaseSection {
        private Context mContext;
        private final String mTitle;

        DirectoryContactsSection(ItemViewHolder.ParentAdapter directoryContactsAdapter, Context context, String title) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.contacts_search_item)
                    .emptyResourceId(R.layout.contacts_search_empty_list)
                    .headerResourceId(R.layout.contacts_search_header)
                    .build(), directoryContactsAdapter, context);
            mContext = context;
            mSearchedItemsSize = 0;
            mTitle = title;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.contactsTitle.setText(String.format(mContext.getString(R.string.header_text_search_section), mTitle, mSearchedItemsSize));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, List<Object> payloads) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The cast expects the first payload to be the Integer count. Storing it lets a later
            // full bind show the same number.
            mSearchedItemsSize = (int) payloads.get(0);
            headerHolder.contactsTitle.setText(String.format(mContext.getString(R.string.header_text_search_section), mTitle, mSearchedItemsSize));
        }

        @Override
        public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
            return new EmptyViewHolder(view);
        }

        @Override
        public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder) {
             EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
             viewHolder.noSearchResult.setText(mContext.getResources().getString(R.string.no_results));
        }
    }
