/*
 * Holds the title view of a section header row, found once by id so header binds can set its text
 * without repeated lookups.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView contactsTitle;

    HeaderViewHolder(View view) {
        super(view);
        contactsTitle = view.findViewById(R.id.contactsTitle);
    }
}
