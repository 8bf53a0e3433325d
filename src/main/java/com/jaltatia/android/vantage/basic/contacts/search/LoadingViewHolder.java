/*
 * Holds the text view of a section's loading row, found once by id so the loading bind only has to
 * set its text.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    final TextView searchInProgress;

    LoadingViewHolder(View view) {
        super(view);
        searchInProgress = view.findViewById(R.id.searchInProgress);
    }
}
