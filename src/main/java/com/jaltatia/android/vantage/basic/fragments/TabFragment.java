package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.TabItem;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class TabFragment extends Fragment {

    /**
     * columnCount is ignored; this builds the same fragment as newInstance().
     */
    @SuppressWarnings("unused")
    public static TabFragment newInstance(int columnCount) {
        return new TabFragment();
    }

    public static TabFragment newInstance() {
        return new TabFragment();
    }

    // Use default column count value, that one could be adjusted after tabs items update notification
    private int mColumnCount = 1;

    // Activities containing this fragment must implement its callbacks.
    private OnListFragmentInteractionListener mListener;

    /**
     * Created on the first setItems call, which may come before or after the view exists.
     */
    private TabsRecyclerViewAdapter mTabsRecyclerViewAdapter;

    private RecyclerView mRecyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list, container, false);

        // Set the adapter
        // Only the RecyclerView is retrieved as member.
        mRecyclerView = view.findViewById(R.id.list);
        Context context = view.getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (mTabsRecyclerViewAdapter != null) {
            mRecyclerView.setAdapter(mTabsRecyclerViewAdapter);
        }

        return view;
    }

    /**
     * items must not be null. The adapter is built with whatever listener is set at that moment,
     * possibly null if not yet attached; onAttach passes a later one on.
     */
    public void setItems(List<TabItem> items) {
        if (mTabsRecyclerViewAdapter != null) {
            mTabsRecyclerViewAdapter.setItems(items);
            mTabsRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            mTabsRecyclerViewAdapter = new TabsRecyclerViewAdapter(items, mListener);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(mTabsRecyclerViewAdapter);
            }

        }
        mColumnCount = items.size();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity that implements the interface becomes the listener; otherwise it stays
        // null.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
            if (mTabsRecyclerViewAdapter != null) {
                mTabsRecyclerViewAdapter.setListener(mListener);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared, in the adapter too, so the fragment holds no reference to the activity after detaching.
        mListener = null;
        if (mTabsRecyclerViewAdapter != null) {
            mTabsRecyclerViewAdapter.setListener(null);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onTabClicked(int item);
    }

}
