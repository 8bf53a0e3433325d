/*
 * Holds the text view of the empty-results layout, looked up once by id so that section binders
 * can set the message directly.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        final TextView noSearchResult;

        EmptyViewHolder(View view) {
            super(view);
            noSearchResult = view.findViewById(R.id.emptyList);
        }
    }
