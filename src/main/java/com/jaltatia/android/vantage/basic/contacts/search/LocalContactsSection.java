/*
 * Defines the local-contacts search-results section. It matches the enterprise section except that
 * no loading layout is set, so it has only item, empty and header rows. Its header text is built
 * from the title prefix and a result count held in the inherited count field. Empty rows show a
 * fixed no-results string.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class LocalContactsSection extends ContactsBaseSection {

    private Context mContext;

    private final String mTitle;

    LocalContactsSection(ItemViewHolder.ParentAdapter adapter, Context context, String titlePrefix) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.contacts_search_item)
                .emptyResourceId(R.layout.contacts_search_empty_list)
                .headerResourceId(R.layout.contacts_search_header)
                .build(), adapter, context);
        this.mContext = context;
        // The count stays at zero until a payload bind supplies the real value.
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
        // A partial header update replaces the stored count with the first payload, which must be
        // an Integer. The plain bind then repeats that value until another payload arrives.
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

}
