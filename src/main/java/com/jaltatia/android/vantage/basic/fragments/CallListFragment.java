/*
 * Shows the ongoing calls in a list, taking them from the SDK call adaptor when the fragment is
 * created and again whenever `onCallListDataChanged` is called. `setItems` builds the adapter on
 * first use and afterwards updates it in place, refreshing the count in the title each time.
 * Because the adapter is usually built in `onCreate`, before any view exists, `onCreateView`
 * attaches an existing adapter to the new `RecyclerView`. The host context supplies the item
 * listener in `onAttach`, which runs before `onCreate`, so the listener is available when the
 * adapter is constructed. The search button closes this list and forwards the tap to the fragment
 * tagged "active_call".
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.model.UICallState;

import java.util.List;

public class CallListFragment extends Fragment {
    private static final String TAG = CallListFragment.class.getSimpleName();
    /**
     * Holds the number of calls shown in the title, not a grid column count; `setItems` overwrites
     * the initial 1 before the first view is built.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private CallsRecyclerViewAdapter mCallsRecyclerViewAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private ImageView mSearchButton;


    public CallListFragment() {
    }

    @SuppressWarnings("unused")
    public static CallListFragment newInstance() {
        return new CallListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setItems(SDKManager.getInstance().getCallAdaptor().getCallItemList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callitem_list, container, false);
        mTitle = view.findViewById(R.id.title);
        // With three calls the title reads as the `ongoing_calls` string followed by " (3)".
        mTitle.setText(getString(R.string.ongoing_calls) + " (" + mColumnCount + ")");


        // Set the adapter
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        Context context = view.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A reversed layout draws item 0 at the bottom and later items above it, and stacking from
        // the end keeps the list anchored at the bottom of the view.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);


        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Null only if `setItems` has never run; `setItems` attaches the adapter itself once the
        // view exists.
        if (mCallsRecyclerViewAdapter != null) {
            mRecyclerView.setAdapter(mCallsRecyclerViewAdapter);
        }

        mSearchButton = view.findViewById(R.id.cl_search_button);
        mSearchButton.setOnClickListener(v->{
            ((BaseActivity)getActivity()).removeCallListFragment();
            // The active-call fragment's tap handler is invoked only when a fragment with that tag
            // is found.
            ActiveCallFragment activeCallFragment = (ActiveCallFragment) getFragmentManager().findFragmentByTag("active_call");
            if(activeCallFragment != null) {
                activeCallFragment.onClickSearchButton();
            }

        });
        // Total items minus remote calls counts the local calls, e.g. 2 items of which 2 are
        // remote gives 0, and the button is then hidden. The button is also hidden while the
        // device is locked.
        if(((SDKManager.getInstance().getCallAdaptor().getNumOfItemCalls() - SDKManager.getInstance().getCallAdaptor().getNumOfRemoteCalls()) == 0) || isLockState()) {
            mSearchButton.setVisibility(View.INVISIBLE);
        } else {
            mSearchButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private boolean isLockState() {
        KeyguardManager km = (KeyguardManager) ElanApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if(km != null) {
            // Counts as locked only when the keyguard reports the device locked and the app PIN
            // lock flag is off; if no keyguard service is returned, the device is treated as
            // unlocked.
            return km.isDeviceLocked() && !ElanApplication.isPinAppLock;
        }

        return false;
    }

    public void setItems(List<UICall> callItemList) {
        if (mCallsRecyclerViewAdapter != null) {
            // The existing adapter is reused; `notifyDataSetChanged` rebinds every row because the
            // adapter cannot tell what changed.
            mCallsRecyclerViewAdapter.setItems(callItemList);
            mCallsRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            mCallsRecyclerViewAdapter = new CallsRecyclerViewAdapter(callItemList, mListener);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(mCallsRecyclerViewAdapter);
            }
        }

        // Must not be null, since its size becomes the count shown in the title.
        mColumnCount = callItemList.size();
        // `getString` needs an attached context, and `mTitle` stays null until the view is built,
        // so before that only the count is stored.
        if (mTitle != null && isAdded()) {
            mTitle.setText(getString(R.string.ongoing_calls) + " (" + mColumnCount + ")");
        }
    }

    public void onCallListDataChanged() {
        setItems(SDKManager.getInstance().getCallAdaptor().getCallItemList());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void updateCallState(TextView callStateView, int callId, UICallState uiCallState) {
        if (mCallsRecyclerViewAdapter != null) {
            // Each of these forwarding methods does nothing until the adapter exists, and each
            // redraws the whole list after the change.
            mCallsRecyclerViewAdapter.updateCallState(callStateView, callId, uiCallState);
            mCallsRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Implemented by the host context and captured in `onAttach`.
     */
    public interface OnListFragmentInteractionListener {
        void onHoldButtonPressed(int callId, boolean isChecked);

        void onItemClicked(int callId);
    }

    public void setEmergencyAndLockFeature(boolean moreButtonEnabled) {
        if (mCallsRecyclerViewAdapter != null) {
            mCallsRecyclerViewAdapter.setEmergencyAndLockFeature(moreButtonEnabled);
            mCallsRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void updateContactName(String resolvedContactName, int callId) {
        if (mCallsRecyclerViewAdapter != null) {
            mCallsRecyclerViewAdapter.updateContactName(resolvedContactName, callId);
            mCallsRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
