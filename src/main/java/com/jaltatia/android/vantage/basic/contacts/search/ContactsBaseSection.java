/*
 * Binds one section of contact search rows in a sectioned RecyclerView adapter. The section keeps
 * its own list of contacts, plus a counter and a search term set by the package's code. For each
 * row it builds the display name and highlights the first case-insensitive match of the term.
 * ItemViewHolder.bind then sets up the rest of the row. The list and term should be set before the
 * adapter binds rows, since binding reads both.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.contacts.search.utils.SearchUtils;
import com.jaltatia.android.vantage.basic.model.ContactData;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactsBaseSection extends Section {
    private final ItemViewHolder.ParentAdapter mParentAdapter;
    /**
     * Backing list for getContentItemsTotal and onBindItemViewHolder. setList refills it, so later
     * changes to the caller's list object do not alter this section.
     */
    private final List<ContactData> mList = new ArrayList<>();
    int mSearchedItemsSize;
    private String mSearchTerm = null;
    private final Context mContext;
    /**
     * Read once at construction from SearchUtils; nothing in this class updates it later.
     */
    private final boolean mIsFirstNameFirst;
    /**
     * Created once and reused as the highlight span for every row this section binds.
     */
    private final TextAppearanceSpan mHighlightTextSpan;


    ContactsBaseSection(SectionParameters sectionParameters, ItemViewHolder.ParentAdapter parentAdapter, Context context) {
        super(sectionParameters);
        this.mParentAdapter = parentAdapter;
        this.mContext = context;
        mIsFirstNameFirst = SearchUtils.isFirstNameFirst();
        mHighlightTextSpan = new TextAppearanceSpan(mContext, R.style.searchTextHiglight);
    }

    /**
     * Clears and then copies, so the old and new contents never mix. An empty list leaves the
     * section with zero items.
     */
    void setList(List<ContactData> list) {
        mList.clear();
        mList.addAll(list);
    }

    void setHeaderItemsCounter(int counter) {
        mSearchedItemsSize = counter;
    }

    void setSearchTerm(String searchTerm) {
        mSearchTerm = searchTerm;
    }

    @Override
    public int getContentItemsTotal() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view, false, false);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // IPO contacts show only mFirstName. All other categories are formatted in the stored name
        // order. Example: name "Anna Smith" with term "sm" gives index 5, so the span covers 5..7,
        // which is "Sm".
        ContactData itemData = mList.get(position);
        String name;
        if (itemData.mCategory == ContactData.Category.IPO) {
            name = itemData.mFirstName;
        } else {
            name = itemData.getFormatedName(mIsFirstNameFirst);
        }
        int index = indexOfSearchQuery(name);
        if (index != -1) {
            SpannableString str = new SpannableString(name);
            // When index is not -1, mSearchTerm is non-empty, and indexOfSearchQuery only returns
            // i where i + length <= text length, so the span end stays within the name.
            str.setSpan(mHighlightTextSpan, index, index + mSearchTerm.length(), 0);
            itemHolder.mName.setText(str);

        }else {
            itemHolder.mName.setText(name);
        }

        // Binding of the remaining row state is handed to the holder, with the same name order and
        // parent adapter this section was built with.
        itemHolder.bind(itemData, mIsFirstNameFirst, mParentAdapter);
    }

    /**
     * Returns -1 when the term is null, empty or not found. The index is in the original text, so
     * the term's length marks the end of the match.
     */
    private int indexOfSearchQuery(String text) {
        if (!TextUtils.isEmpty(mSearchTerm)) {
            // The upper bound stops the comparison from running past the text. Example: a
            // 10-character name with a 3-character term tries i = 0..7. A term longer than the
            // name tries nothing and returns -1.
            for (int i = 0; i + mSearchTerm.length() <= text.length(); i++) {
                if (text.regionMatches(true, i, mSearchTerm, 0, mSearchTerm.length())) {
                    return i;
                }
            }
        }
        return -1;
    }

    interface ClickListener {
        void onItemRootViewClicked(Section contactsItemSection, int itemAdapterPosition);
    }
}
