/*
 * Shows the participant roster of one call. onCreate builds a UIParticipantViewAdaptor, registers
 * it with the SDK participant adaptor, sets this fragment as its view interface and loads the
 * first list. Later roster, active-talker and mute changes all end in RosterRecyclerViewAdapter
 * updates followed by notifyDataSetChanged. Items can arrive before any view exists, so the
 * adapter is kept in a field and attached in onCreateView. The title shows the meeting name and
 * participant count, and the hide button asks ActiveCallFragment to remove the roster.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.adaptors.UIParticipantViewAdaptor;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.RosterItem;
import com.jaltatia.android.vantage.basic.views.interfaces.IParticipantViewInterface;

import java.util.List;

/**
 * A fragment representing Roster View.
 */
public class RosterFragment extends Fragment implements IParticipantViewInterface {

    private static final String TAG = "RosterFragment";
    private static final String CALL_ID = "callId";
    private static final String MEETING_NAME = "meetingName";

    // Use default column count value, that one could be adjusted after roster items update notification
    private int mColumnCount = 1;

    /**
     * callId and meetingName are also kept in the arguments, so an instance that the framework
     * builds again through the empty constructor gets them back in onCreate.
     */
    private int mCallId;

    private String mMeetingName;

    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private Button mHideButton;

    /**
     * Created by the first setItems call, which onCreate makes, and reused afterwards with its
     * list replaced.
     */
    private RosterRecyclerViewAdapter rosterRecyclerViewAdapter;

    private UIParticipantViewAdaptor mParticipantViewAdaptor;

    public RosterFragment() {

    }

    static RosterFragment newInstance(int callId, String meetingName) {
        return new RosterFragment(callId, meetingName);
    }

    public RosterFragment(int callId, String meetingName) {
        mCallId = callId;
        mMeetingName = meetingName;
        Bundle args = new Bundle();
        args.putInt(CALL_ID, callId);
        args.putString(MEETING_NAME, meetingName);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here restores callId and meetingName on both construction paths.
        if (getArguments() != null) {
            mCallId = getArguments().getInt(CALL_ID);
            mMeetingName = getArguments().getString(MEETING_NAME);
        }

        mParticipantViewAdaptor = new UIParticipantViewAdaptor();
        // The view interface is set right after registration, and the initial list is then
        // requested with true as the second argument, where onRosterDataChanged passes false.
        SDKManager.getInstance().getParticipantAdaptor().registerListener(mParticipantViewAdaptor);
        mParticipantViewAdaptor.setParticipantViewInterface(this);
        // This runs before onCreateView, so mRecyclerView and mTitle are still null: only the
        // adapter and the count are stored here.
        setItems(mParticipantViewAdaptor.getParticipantsList(mCallId, true));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roster, container, false);

        // Set the adapter
        Context context = view.getContext();

        mTitle = view.findViewById(R.id.title);
        // mColumnCount already holds the participant count from onCreate: for a meeting named
        // Weekly with 3 participants the title is "Weekly (3 " + roster_title + ")".
        mTitle.setText(mMeetingName + " (" + mColumnCount + " " + getString(R.string.roster_title) +")");

        mHideButton = view.findViewById(R.id.hide);
        mHideButton.setOnClickListener(view1 -> removeRosterFragment());

        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Attaches the adapter that setItems built in onCreate.
        if (rosterRecyclerViewAdapter != null) {
            mRecyclerView.setAdapter(rosterRecyclerViewAdapter);
        }

        return view;
    }

    private void removeRosterFragment() {
        // Looks up the fragment in the active_call container; if none is found, the hide button
        // has no effect.
        ActiveCallFragment acf = (ActiveCallFragment)getActivity().getSupportFragmentManager().findFragmentById(R.id.active_call);
        if (acf != null) {
            acf.removeRosterFragment();
        }
    }


    public void setItems(List<RosterItem> participantItems) {
        if (rosterRecyclerViewAdapter != null) {
            // The adapter's list is replaced by reference and fully redrawn, without item-level
            // diffing.
            rosterRecyclerViewAdapter.setItems(participantItems);
            rosterRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            rosterRecyclerViewAdapter = new RosterRecyclerViewAdapter(participantItems);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(rosterRecyclerViewAdapter);
            }
        }
        // Despite its name, this field holds the participant count; an empty list gives 0 in the
        // title.
        mColumnCount = participantItems.size();
        if (mTitle != null) {
            mTitle.setText(mMeetingName + " (" + mColumnCount + " " + getString(R.string.roster_title) +")");
        }
    }


    public void onRosterDataChanged(int callId) {
        // Uses the callId from the notification, not mCallId, and passes false as the second
        // argument.
        List<RosterItem> participantItems = mParticipantViewAdaptor.getParticipantsList(callId, false);
        setItems(participantItems);
    }

    public void onConferenceActiveTalkersChanged(String activeTalker){
        Log.d(TAG, "onConferenceActiveTalkersChanged activeTalker="+ activeTalker);
        if (rosterRecyclerViewAdapter != null) {
            // The adapter compares this value with each item's name when binding rows.
            rosterRecyclerViewAdapter.setActiveTalker(activeTalker);
            rosterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter's resolver listeners and removes the participant listeners kept for
        // mCallId.
        rosterRecyclerViewAdapter.cleanListeners();
        mParticipantViewAdaptor.removeParticipantsListeners(mCallId);
    }

    @Override
    public void onParticipantAudioStatusChanged(String participantName, boolean muted) {
        if (rosterRecyclerViewAdapter != null) {
            // Every item whose name equals participantName is updated, then all rows are rebound.
            rosterRecyclerViewAdapter.onParticipantAudioStatusChanged(participantName, muted);
            rosterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onParticipantVideoStatusChanged(String participantName, boolean videoMuted) {
        if (rosterRecyclerViewAdapter != null) {
            rosterRecyclerViewAdapter.onParticipantVideoStatusChanged(participantName, videoMuted);
            rosterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}
