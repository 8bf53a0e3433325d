/*
 * Binds the list of ongoing calls to rows that show the call's state, a hold toggle, a
 * more-features button and, for remote calls, a join button. The name shown comes from
 * `resolveContactName`, which checks the local contacts first, then the enterprise contacts, then
 * the call's own number and display name. `mMoreFeaturesEnabled` is first set from the lock state
 * and the first call, and later overwritten by `setEmergencyAndLockFeature`. The update methods
 * change the shared `UICall` objects or flags in place without notifying, so callers redraw
 * afterwards, as `CallListFragment` does. Click handlers read `holder.mItem` when they fire, so
 * they act on whichever call the row was last bound to.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.model.UICallState;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the list of ongoing {@link UICall} items.
 */
public class CallsRecyclerViewAdapter extends RecyclerView.Adapter<CallsRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = CallListFragment.class.getSimpleName();

    private List<UICall> mValues;
    /**
     * Fixed at construction; `CallListFragment` passes the listener it holds at the time the
     * adapter is built.
     */
    private final CallListFragment.OnListFragmentInteractionListener mListener;
    private boolean mMoreFeaturesEnabled = true;

    public CallsRecyclerViewAdapter(List<UICall> items, CallListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        // With an empty list the flag stays true. Otherwise it becomes false if the device is
        // locked or the first call is an emergency call, and only that first call is checked.
        if (items.size() > 0) {
            if (isLockState() || items.get(0).isEmergency()) {
                mMoreFeaturesEnabled = false;
            }
        }
    }

    private boolean isLockState() {

        KeyguardManager km = (KeyguardManager) ElanApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if(km != null) {
            // Same rule as in `CallListFragment`: the device counts as locked only when the
            // keyguard reports it and the app PIN lock flag is off.
            return km.isDeviceLocked() && !ElanApplication.isPinAppLock;
        }

        return false;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_callitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        final UICallState callState = mValues.get(position).getState();
        // Holders are recycled, so the default visibilities are restored before the state-specific
        // branches change them.
        holder.mHoldButton.setVisibility(View.VISIBLE);
        holder.mMoreButton.setVisibility(View.VISIBLE);
        holder.mJoinCall.setVisibility(View.GONE);

        // Only held, remote-alerting and established calls change the text, colour, hold toggle,
        // background and indicator; any other state leaves whatever an earlier binding set.
        if (callState.equals(UICallState.HELD)) {
            holder.mCallState.setText(ElanApplication.getContext().getText(R.string.on_hold));
            holder.mCallState.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorOnHold, null));
            holder.mHoldButton.setChecked(true);
            holder.mActiveIndication.setVisibility(View.INVISIBLE);
            holder.mView.setBackground(ElanApplication.getContext().getDrawable(R.drawable.call_item_hold_bg));
        } else if (callState.equals(UICallState.REMOTE_ALERTING)) {
            holder.mCallState.setText(ElanApplication.getContext().getText(R.string.calling));
            holder.mCallState.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorCallStateText, null));
            holder.mHoldButton.setChecked(false);
            holder.mView.setBackground(null);
            holder.mActiveIndication.setVisibility(View.INVISIBLE);
        } else if (callState.equals(UICallState.ESTABLISHED)) {
            holder.mCallState.setText("");
            holder.mCallState.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorCallStateText, null));
            holder.mHoldButton.setChecked(false);
            // Present only after `updateCallState` stored an established state view for this call.
            // Its text is mirrored into the row and pushed to an open `MoreFeaturesFragment` so
            // both stay in step.
            TextView callStateView = holder.mItem.mCallStateView;
            if (callStateView != null) {
                holder.mCallState.setText(callStateView.getText());
                // The row's context must be a `BaseActivity` for the fragment manager lookup.
                MoreFeaturesFragment f = (MoreFeaturesFragment) ((BaseActivity) holder.mContactName.getContext()).getSupportFragmentManager().findFragmentByTag("MoreFeaturesFragment");
                if (f != null) {
                    f.updateCallState(callStateView);
                }
            }
            holder.mView.setBackground(ElanApplication.getContext().getDrawable(R.drawable.call_item_active_bg));
            holder.mActiveIndication.setVisibility(View.VISIBLE);
        }

        // Remote calls override the state-based text and hide hold and more in favour of join.
        // Joining hides the join button, joins by call id and closes the call list.
        if (mValues.get(position).isRemote()) {
            holder.mCallState.setText("");
            holder.mCallState.setTextColor(ElanApplication.getContext().getResources().getColor(R.color.colorGrey, null));
            holder.mHoldButton.setVisibility(View.GONE);
            holder.mMoreButton.setVisibility(View.GONE);
            holder.mJoinCall.setVisibility(View.VISIBLE);
            holder.mJoinCall.setOnClickListener(v -> {
                holder.mJoinCall.setVisibility(View.GONE);
                SDKManager.getInstance().getCallAdaptor().joinCall(holder.mItem.getCallId());
                ((BaseActivity) (holder.mJoinCall.getContext())).removeCallListFragment();
            });
        }

        String remoteNumber = mValues.get(position).getRemoteNumber();
        String resolvedContactName = resolveContactName(remoteNumber, mValues.get(position).getRemoteDisplayName(), mValues.get(position).getCallId());

        // The name is trimmed when one is found; an empty result shows the bare remote number
        // instead.
        holder.mContactName.setText(!TextUtils.isEmpty(resolvedContactName) ? resolvedContactName.trim() : remoteNumber);

        holder.mHoldButton.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onHoldButtonPressed(holder.mItem.getCallId(), holder.mHoldButton.isChecked());
            }
        });

        // This replaces the GONE set above for remote rows, so a remote row ends with its more
        // button INVISIBLE, as does every row while features are disabled.
        int visibility = (mMoreFeaturesEnabled && !mValues.get(position).isRemote()) ? View.VISIBLE : View.INVISIBLE;
        holder.mMoreButton.setVisibility(visibility);


        // The click handler is attached only when the button is shown, and it opens
        // `MoreFeaturesFragment` for this call under the tag that the established branch looks up.
        if (holder.mMoreButton.getVisibility() == View.VISIBLE) {
            holder.mMoreButton.setOnClickListener(v -> {
                MoreFeaturesFragment moreFeaturesFragment = MoreFeaturesFragment.newInstance(holder.mItem, holder.mContactName.getText().toString());
                moreFeaturesFragment.show(((BaseActivity) (holder.mMoreButton.getContext())).getSupportFragmentManager(), "MoreFeaturesFragment");
            });
        }

        if (!mValues.get(position).isRemote()) {
            // Only local calls get a row click, and the listener is skipped while the join button
            // is showing; the list is closed in either case.
            holder.mView.setOnClickListener(v -> {
                if (null != mListener && holder.mJoinCall.getVisibility() != View.VISIBLE) {
                    // Notify the listener that an item has been selected.
                    mListener.onItemClicked(holder.mItem.getCallId());
                }
                ((BaseActivity) (holder.mView.getContext())).removeCallListFragment();
            });
        }
    }

    String resolveContactName(String remoteNumber, String remoteDisplayName, int callId) {
        // Lookup is by phone number, local repository first and enterprise repository only when
        // the local one has no match.
        ContactData contact = LocalContactsRepository.getInstance().getByPhone(remoteNumber);

        if (contact == null) {
            contact = EnterpriseContactsRepository.getInstance().getByPhone(remoteNumber);
        }

        // A number with no match in either repository gives an empty name here, which sends it to
        // the `Utils` fallback below.
        String resolvedName = contact != null ? contact.getFormatedName(ContactsFragment.isFirstNameFirst()) : "";

        // CM conference calls use `Utils.getContactName` even when a contact matched, so the
        // conference-specific naming takes precedence.
        if (SDKManager.getInstance().getCallAdaptor().isCMConferenceCall(callId) || resolvedName.trim().length() == 0) {
            resolvedName = Utils.getContactName(remoteNumber, remoteDisplayName, SDKManager.getInstance().getCallAdaptor().isCMConferenceCall(callId), SDKManager.getInstance().getCallAdaptor().isConferenceCall(callId));
        }

        return resolvedName;
    }

    public void setItems(List<UICall> items) {
        // Swaps the backing list without notifying; `CallListFragment.setItems` calls
        // `notifyDataSetChanged` right after.
        mValues = items;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void updateCallState(TextView callStateView, int callId, UICallState uiCallState) {
        for (UICall uiCall : mValues) {
            // Only an established state is stored, e.g. an update with HELD for a matching id
            // changes nothing. Every item with that id is updated, not just the first.
            if (uiCall.getCallId() == callId && uiCallState.equals(UICallState.ESTABLISHED)) {
                uiCall.mCallState = uiCallState;
                // Kept on the item so that `onBindViewHolder` can copy the view's current text
                // into the row on each bind.
                uiCall.mCallStateView = callStateView;
            }
        }
    }

    public void setEmergencyAndLockFeature(boolean featureEnabled) {
        // Takes effect on the next bind of each row.
        this.mMoreFeaturesEnabled = featureEnabled;
    }

    public void updateContactName(String resolvedContactName, int callId) {
        for (UICall uiCall : mValues) {
            if (uiCall.getCallId() == callId) {
                // Stored as the display name, which `resolveContactName` uses only when no contact
                // matches or the call is a CM conference.
                uiCall.setRemoteDisplayName(resolvedContactName);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mParticipanPhoto;
        public final TextView mContactName;
        public final TextView mCallState;
        public final ImageView mActiveIndication;
        public final ImageView mMoreButton;
        public final ImageView mJoinCall;
        /**
         * Assigned on each bind.
         */
        public UICall mItem;
        public ToggleButton mHoldButton;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mParticipanPhoto = (ImageView) view.findViewById(R.id.participant_photo);
            mContactName = (TextView) view.findViewById(R.id.contact_name);
            mCallState = (TextView) view.findViewById(R.id.call_state);
            mHoldButton = (ToggleButton) view.findViewById(R.id.control_hold);
            mActiveIndication = (ImageView) view.findViewById(R.id.active_indication);
            mMoreButton = (ImageView) view.findViewById(R.id.more);
            mJoinCall = (ImageView) view.findViewById(R.id.join_call);
        }

    }
}
