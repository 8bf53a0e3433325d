/*
 * Keeps the list of call log entries and draws it in a RecyclerView. In onCreate the fragment
 * registers with the history adaptor and the presence repository, which call back with a new log,
 * a removal or a presence change. Each callback posts its change to the main-thread handler, and
 * only those posted runnables change mCalls and notify the adapter. The adapter and the empty view
 * both read mCalls. Each resume asks the adaptor for a fresh log and resets the
 * unseen-missed-calls count.
 */
package com.jaltatia.android.vantage.basic.callshistory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.TimestampComparator;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.callshistory.utils.RemoteCallLogUtils;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.csdk.HistoryAdaptorListener;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.CallData;
import com.jaltatia.android.vantage.basic.userpresence.PresenceUtil;
import com.jaltatia.android.vantage.basic.utilities.CallStateUtils;
import com.jaltatia.android.vantage.basic.utilities.DateAndTimeUtils;
import com.jaltatia.android.vantage.basic.views.RvScrollListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The recents page: the user's call log, newest first, as the history adaptor reports it. A row
 * shows the direction, the party, the time and the party's presence; tapping it opens the
 * party as a contact, its call button calls the party back and its delete button removes the
 * entry from the call log.
 */
public class CallHistoryFragment extends Fragment implements HistoryAdaptorListener,
        EnterpriseContactsRepository.PresenceListener {

    private static final String TAG = CallHistoryFragment.class.getSimpleName();
    /** Preferences of the missed calls badge on the recents tab. */
    private static final String CALL_PREFS = "CALL_PREFS";
    /**
     * Key of the count of unseen missed calls in CALL_PREFS; onResume sets it to 0.
     */
    private static final String UNSEEN_MISSED_CALLS = "unseen_missed_calls";

    /**
     * Every change to mCalls and every adapter notification is posted here, so the list and the
     * RecyclerView change on the UI thread whatever thread the callbacks come from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Backing list of mAdapter; it holds the entries in the order notifyServerLogsChanged sorts
     * them to.
     */
    private final List<CallData> mCalls = new ArrayList<>();
    /**
     * Created once per fragment rather than per view, so a recreated view attaches the same
     * adapter and its current rows.
     */
    private final CallHistoryAdapter mAdapter = new CallHistoryAdapter();
    /**
     * Null until onCreateView runs; updateEmptyView skips it then.
     */
    private TextView mEmptyView;
    /**
     * Stays null when the host activity does not implement the interface; then tapping a row does
     * nothing and callBack places the call through the SDK.
     */
    private OnContactInteractionListener mContactInteractionListener;

    public static CallHistoryFragment newInstance() {
        return new CallHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnContactInteractionListener) {
            mContactInteractionListener = (OnContactInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so a log that arrives early fills mCalls and is shown
        // once the view attaches the adapter.
        SDKManager.getInstance().getHistoryAdaptor().registerListener(this);
        EnterpriseContactsRepository.getInstance().attachPresenceListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_history, container, false);
        mEmptyView = view.findViewById(R.id.call_history_empty);
        RecyclerView recyclerView = view.findViewById(R.id.call_history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // The scroll listener needs a BaseActivity; other hosts get the list without it.
        if (getActivity() instanceof BaseActivity) {
            recyclerView.addOnScrollListener(new RvScrollListener(layoutManager, (BaseActivity) getActivity()));
        }
        // Sets the empty view from the entries already held, for example when the view is
        // recreated after the log has loaded.
        updateEmptyView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refreshed log comes back later through notifyServerLogsChanged.
        refreshMatcherData();
        // The user sees the missed calls now, so the badge on the recents tab goes.
        requireContext().getSharedPreferences(CALL_PREFS, Context.MODE_PRIVATE).edit()
                .putInt(UNSEEN_MISSED_CALLS, 0).apply();
    }

    /**
     * Asks the history adaptor to match the call log entries with contacts again (names and
     * photos); the result comes back through notifyServerLogsChanged.
     */
    public void refreshMatcherData() {
        Log.d(TAG, "refreshMatcherData");
        SDKManager.getInstance().getHistoryAdaptor().updateCallLogs();
    }

    /** Shows the new call log, newest call first. */
    @Override
    public void notifyServerLogsChanged(List<CallData> callsDataList) {
        // Sorting a copy leaves the caller's list in its own order, and the runnable captures the
        // finished copy rather than a list that could still change.
        final List<CallData> calls = new ArrayList<>(callsDataList);
        calls.sort(new TimestampComparator());
        mHandler.post(() -> {
            mCalls.clear();
            mCalls.addAll(calls);
            // The whole list is replaced, so the whole data set is redrawn rather than single
            // rows.
            mAdapter.notifyDataSetChanged();
            updateEmptyView();
        });
    }

    /** An entry is being removed from the log: it leaves the list at once. */
    @Override
    public void onRemoveStarted(CallData callData) {
        mHandler.post(() -> {
            // indexOf matches by CallData.equals; an entry not in the list (index -1), for example
            // one already dropped by a newer log, changes nothing.
            int position = mCalls.indexOf(callData);
            if (position >= 0) {
                mCalls.remove(position);
                // The entry is removed from mCalls before the notification, so the adapter's count
                // already matches when the RecyclerView asks for it.
                mAdapter.notifyItemRemoved(position);
                updateEmptyView();
            }
        });
    }

    /**
     * The presence of a party in the log changed: its rows are drawn again. The repository names
     * the party by its contact's unique address (see CallData.getUUID).
     */
    @Override
    public void onContactInCallLogsPresenceUpdate(String phone) {
        mHandler.post(() -> {
            // Every matching row is redrawn, because one party can appear in several entries;
            // TextUtils.equals also treats two null ids as equal.
            for (int i = 0; i < mCalls.size(); i++) {
                if (TextUtils.equals(mCalls.get(i).getUUID(), phone)) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mCalls.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Calls the party of a log entry back, with audio. */
    private void callBack(CallData callData) {
        // The stored remote number is reduced to a plain number; an entry without one cannot be
        // called back.
        String number = CallStateUtils.getPlainPhoneNumber(callData.mRemoteNumber);
        if (TextUtils.isEmpty(number)) {
            Log.w(TAG, "callBack: the entry has no number");
            return;
        }
        // The host activity gets the entry as contact data and decides how to call; without a host
        // listener the call adaptor dials the number directly with both flags false.
        if (mContactInteractionListener != null) {
            mContactInteractionListener.onCallContactAudio(RemoteCallLogUtils.makeContactData(callData), null);
        } else {
            SDKManager.getInstance().getCallAdaptor().createCall(number, false, false);
        }
    }

    /** The rows of the call log. */
    private class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.call_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position indexes mCalls directly, which holds because every change to mCalls is
            // followed by a matching adapter notification on the same thread.
            final CallData callData = mCalls.get(position);
            Context context = holder.itemView.getContext();
            holder.mStateIcon.setImageResource(CallStateUtils.getCallStateIconResources(callData));
            holder.mStateIcon.setContentDescription(
                    CallStateUtils.getCallStateStringDesc(callData, context.getResources()));
            // Entries without a name show the plain number instead.
            holder.mName.setText(TextUtils.isEmpty(callData.mName)
                    ? CallStateUtils.getPlainPhoneNumber(callData.mRemoteNumber) : callData.mName);
            holder.mName.setTextColor(context.getResources().getColor(
                    CallStateUtils.isMissedCall(callData) ? R.color.calls_missed : R.color.darkGray, null));
            // The timestamp is passed to Date as milliseconds since the epoch.
            holder.mDate.setText(DateAndTimeUtils.formatDate(context, new Date(callData.mCallDateTimestamp)));
            PresenceUtil.displayCallHistoryItemPresence(callData.getPresence(), holder.mPresence,
                    context.getResources());
            // The listeners are set again on each bind with this position's entry, so a recycled
            // row never acts on the entry it showed before.
            holder.mCallButton.setOnClickListener(v -> callBack(callData));
            // Only asks the adaptor to delete; the row leaves the list when onRemoveStarted
            // arrives.
            holder.mDeleteButton.setOnClickListener(v ->
                    SDKManager.getInstance().getHistoryAdaptor().removeCallLog(callData));
            holder.itemView.setOnClickListener(v -> {
                if (mContactInteractionListener != null) {
                    mContactInteractionListener.onContactsFragmentInteraction(
                            RemoteCallLogUtils.makeContactData(callData));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCalls.size();
        }

        /**
         * Looks up the row's views once, when the row is inflated, so binding does no view
         * searches.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView mStateIcon;
            final TextView mName;
            final TextView mDate;
            final ImageView mPresence;
            final View mCallButton;
            final View mDeleteButton;

            ViewHolder(View view) {
                super(view);
                mStateIcon = view.findViewById(R.id.call_history_state_icon);
                mName = view.findViewById(R.id.call_history_name);
                mDate = view.findViewById(R.id.call_history_date);
                mPresence = view.findViewById(R.id.call_history_presence);
                mCallButton = view.findViewById(R.id.call_history_call);
                mDeleteButton = view.findViewById(R.id.call_history_delete);
            }
        }
    }
}
