/*
 * Binds a list of TabItem entries to tab views in a RecyclerView. Each tab gets an icon chosen by
 * its name, and the selected tab is marked with a line and an arrow. The tab at adapter position 2
 * also shows the unseen missed-calls count stored in shared preferences. Clicking a tab icon
 * passes the item's id to the current listener, and setItems swaps the list without any notify
 * call.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.TabItem;

import java.util.List;

public class TabsRecyclerViewAdapter extends RecyclerView.Adapter<TabsRecyclerViewAdapter.ViewHolder> {

    /**
     * This is an adapter position, not an item id, so the badge follows whatever item sits third
     * in the list.
     */
    private static final int HISTORY_TAB = 2;
    private       List<TabItem>                mValues;
    private       TabFragment.OnListFragmentInteractionListener mListener;
    private SharedPreferences                  mCallPreference;

    public TabsRecyclerViewAdapter(List<TabItem> items, TabFragment.OnListFragmentInteractionListener tabsListener) {
        mValues = items;
        // The preferences object is kept here, but the count is read on every bind, so a new
        // stored value only appears once the holder is rebound.
        mCallPreference = ElanApplication.getContext().getSharedPreferences("CALL_PREFS", Context.MODE_PRIVATE);
        mListener = tabsListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.mItem.id = holder.mItem.id;
        holder.mTab.setContentDescription(holder.mItem.mName);
        // The icon is derived from the same name used as the content description.
        int resId = getResourceByName(holder.mItem.mName);
        holder.mTab.setImageResource(resId);

        holder.mTab.setSelected(holder.mItem.mIsSelected);
        if (holder.mItem.mIsSelected) {
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mArrow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line and arrow taking up space, so selected and
            // unselected tabs stay the same size.
            holder.mLine.setVisibility(View.INVISIBLE);
            holder.mArrow.setVisibility(View.INVISIBLE);
        }
        // With no preferences object the count falls back to zero, which hides the badge.
        final int missedCallsNumber = mCallPreference != null ?
                mCallPreference.getInt("unseen_missed_calls",0) : 0;

        // Missed-calls badge is shown only on the history tab
        if (missedCallsNumber > 0 && position == HISTORY_TAB) {
            holder.mMissedCalls.setVisibility(View.VISIBLE);
            holder.mMissedCalls.setText(String.valueOf(missedCallsNumber));
        }
        else {
            // Recycled holders may still show a badge from an earlier bind, so the hidden state is
            // set explicitly here.
            holder.mMissedCalls.setVisibility(View.GONE);
        }

        // The listener and holder.mItem are read when the click happens, so a later setListener
        // call or rebind is honoured without re-registering the click handler.
        holder.mTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTabClicked(holder.mItem.id);
                }
            }
        });
    }

    /**
     * Compares the name with localized description strings. A null or unmatched name falls through
     * to the dialer icon, and so does the dialer's own string.
     */
    private int getResourceByName(String name) {
        if (name != null) {
            if (name.equals(ElanApplication.getContext().getString(R.string.recent_calls_content_description)))
                return R.drawable.ic_history_light_64;
            if (name.equals(ElanApplication.getContext().getString(R.string.contacts_content_description)))
                return R.drawable.ic_contacts_light_64;
            if (name.equals(ElanApplication.getContext().getString(R.string.calendar_content_description)))
                return R.drawable.ic_calendar_light_64;
            if (name.equals(ElanApplication.getContext().getString(R.string.dialer_content_description)))
                return R.drawable.ic_dialer_light_64;
        }
        return R.drawable.ic_dialer_light_64;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setItems(List<TabItem> items) {
        mValues = items;
    }

    public void setListener(TabFragment.OnListFragmentInteractionListener tabsListener) {
        mListener = tabsListener;
    }

    /**
     * Looks up the tab's child views once, when the layout is inflated, and keeps them for reuse
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public   TabItem    mItem;
        public final View      mView;
        public ImageView mTab;
        public ImageView mLine;
        public ImageView mArrow;
        public TextView mMissedCalls;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTab = (ImageView) view.findViewById(R.id.tab);
            mLine = (ImageView)view.findViewById(R.id.line);
            mArrow = (ImageView)view.findViewById(R.id.arrow);
            mMissedCalls = (TextView)view.findViewById(R.id.recent_tab_number);
        }
    }
}
