/*
 * Shows the user's own presence in a dialog: name, profile thumbnail, a list of presence states to
 * pick from and an editable note. onCreateView binds the views, creates a PresenceDialogPresenter,
 * asks it for the state list and the current self presence, and attaches presence, call-feature
 * and self-contact listeners, which onDestroyView detaches again. Results come back through the
 * callback methods, which refresh the icon, the state name, the selected list item and the note.
 * Picking a state publishes it through the presenter, and the note is published both on the
 * keyboard Done action and on every dismiss. The status icon is shared with setBadge, which gives
 * send-all-calls and forwarding badges priority over the presence icon.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.PhotoLoadUtility;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.VantageDBHelper;
import com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager;
import com.jaltatia.android.vantage.basic.contacts.SelfContactManager;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.clientservices.presence.Presence;

import java.util.List;

public class SelfPresenceDialog extends DialogFragment implements PresenceDialogPresenter.ViewCallback,
        PresenceListAdapter.PresenceClicked,
        View.OnClickListener, SelfContactManager.Listener {

    private static final String TAG = SelfPresenceDialog.class.getSimpleName();

    /**
     * Used both to find an earlier instance and to tag the new one, so showDialog can remove the
     * earlier one before showing.
     */
    private static final String FRAGMENT_PRESENCE = "presenceDialog";

    private TextView name;
    private ContactData selfContact;

    private EditText presenceNote;
    private RecyclerView rvPresenceList;
    private PresenceListAdapter presenceListAdapter;

    private PresenceDialogPresenter presenceDialogPresenter;
    private ImageView profileImage;
    private ImageView userPresenceIcon;
    private ImageView closeButton;
    private TextView presenceName;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static SelfPresenceDialog newInstance() {

        Bundle args = new Bundle();

        SelfPresenceDialog fragment = new SelfPresenceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The old fragment is removed in the same transaction that shows the new one. That transaction
     * is added to the back stack, so Back pops the dialog. DialogFragment.show commits the
     * transaction itself.
     */
    public static void showDialog(FragmentManager fragmentManager) {

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(FRAGMENT_PRESENCE);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment dialogFragment = SelfPresenceDialog.newInstance();

        if (!dialogFragment.isAdded()) {
            dialogFragment.show(ft, FRAGMENT_PRESENCE);
        }
    }

    /**
     * Resizes the window once the dialog exists. If the dialog or its window is null, the layout
     * size is left as it is. Example: a 1280x800 display gives a window of 832x440, or 832x800 on
     * K155.
     */
    @Override
    public void onStart() {
        super.onStart();

        Point displaySize = new Point();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getWindowManager().getDefaultDisplay().getSize(displaySize);

                int width = displaySize.x;
                int height = displaySize.y;

                double widthPercentage = 0.65;
                int newWidth = (int) (width * widthPercentage);

                // K155 uses the full display height
                int newHeight;
                if (!Utils.isK155()) {
                    double heightPercentage = 0.55;
                    newHeight = (int) (height * heightPercentage);
                } else {
                    newHeight = height;
                }

                window.setLayout(newWidth, newHeight);
            }
        }
    }

    /**
     * Written by setBadge and read by refreshPresenceUI, so these hold the badge state from the
     * last setBadge call, not the live feature state.
     */
    private boolean isSACEnabled;
    private boolean isForwardingEnabled;
    private PresenceState mState;
    private Presence mPresence;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_presence, container, false);

        // Views are bound before the presenter is created and queried, because its callbacks write
        // into them.
        bindViews(view);

        presenceDialogPresenter = new PresenceDialogPresenter(this);

        presenceDialogPresenter.getPresenceStates();
        presenceDialogPresenter.getSelfPresence();

        presenceDialogPresenter.attachPresenceListener();
        presenceDialogPresenter.attachCallFeatureManagerListener();

        attachSelfContactListener();

        // setBadge uses whatever mState and mPresence hold at this point. If no self presence has
        // arrived yet and no call-feature badge applies, the icon and state name stay hidden.
        setBadge();

        return view;
    }

    private void attachSelfContactListener() {
        SelfContactManager.getInstance().attachListener(this);
    }

    private void removeSelfContactListener() {
        SelfContactManager.getInstance().detachListener(this);
    }

    /**
     * Mirrors the three attach calls in onCreateView. Listeners left attached could still be
     * invoked after these views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenceDialogPresenter.detachPresenceListener();
        presenceDialogPresenter.detachCallFeatureManagerListener();
        removeSelfContactListener();
    }

    private void bindViews(View view) {

        userPresenceIcon = view.findViewById(R.id.user_presence_icon);
        name = view.findViewById(R.id.name);
        presenceNote = view.findViewById(R.id.presenceNote);
        presenceName = view.findViewById(R.id.presenceName);

        rvPresenceList = view.findViewById(R.id.presenceList);

        profileImage = view.findViewById(R.id.profileImage);

        closeButton = view.findViewById(R.id.closeButton);

        presenceListAdapter = new PresenceListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvPresenceList.setLayoutManager(linearLayoutManager);
        rvPresenceList.setAdapter(presenceListAdapter);

        // Must be read before setProfileImage below, which draws this contact's thumbnail.
        selfContact = SelfContactManager.getInstance().getSelfContact();

        if (getActivity() != null) {
            // The display name comes from the stored SipUserDisplayname parameter, not from the
            // self contact, and is set only while attached to an activity.
            String selfName = VantageDBHelper.getParameter(getActivity().getContentResolver(), "SipUserDisplayname");
            setProfileImage();
            name.setText(selfName);
        }

        // Done publishes the current note text. Returning false leaves the action unconsumed, so
        // the editor's default handling for it still runs.
        presenceNote.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                publishPresenceNote();
            }
            return false;
        });

        // The state name and icon start hidden and the note and list start disabled.
        // refreshPresenceUI reverses both once a self presence arrives.
        changePresenceVisibility(false);
        enablePresenceList(false);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void allPresenceStatesReceived(List<PresenceState> presenceStateList) {

        // The adapter is filled from PresenceManager's full list of states.
        presenceListAdapter.addAll(PresenceManager.getInstance().getAllPresenceStates());
    }

    @Override
    public void selfPresenceReceived(Presence presence, PresenceState presenceState) {

        // The latest presence and state are kept so setBadge can restore the presence icon once
        // the send-all-calls and forwarding badges clear. presence must be non-null.
        mPresence = presence;
        mState = presenceState;

        refreshPresenceUI(presenceState, presence.getNote());
    }

    /**
     * Called when the send-all-calls feature changes. It re-runs setBadge, which re-reads both the
     * send-all-calls and the forwarding flag.
     */
    @Override
    public void sendAllCallsFeatureChanged() {
        Log.d(TAG, "sendAllCallsFeatureChanged");
        setBadge();
    }

    /**
     * set presence icon by priority: send all calls > call forwarding > presence state
     */
    private void setBadge() {
        // Both flags are re-read on every call and kept in fields. refreshPresenceUI checks them
        // so it does not overwrite a badge with the presence icon.
        isSACEnabled = CallFeaturesServiceManager.getInstance().canShowSACBadge();
        isForwardingEnabled = CallFeaturesServiceManager.getInstance().canShowCallFWDBadge();
        if (isSACEnabled) {
            userPresenceIcon.setVisibility(View.VISIBLE);
            userPresenceIcon.setImageResource(R.drawable.ic_common_presence18_calldiversion);
        } else if (isForwardingEnabled) {
            userPresenceIcon.setVisibility(View.VISIBLE);
            userPresenceIcon.setImageResource(R.drawable.ic_common_presence18_cf);
        } else {
            // Without a stored presence there is nothing to show, so the icon and state name are
            // hidden.
            if (mState != null && mPresence != null) {
                refreshPresenceUI(mState, mPresence.getNote());
            } else {
                changePresenceVisibility(false);
            }
        }
    }

    @Override
    public void selfContactReceived(ContactData contactData) {

        // contactData may be null here, and it is passed on as is. Unlike
        // selfContactPictureReceived, this does not replace selfContact.
        Log.d(TAG, "selfContactReceived => " + (contactData != null ? contactData.mFirstName : "contactData is null"));

        PhotoLoadUtility.setThumbnail(contactData, profileImage);
    }

    @Override
    public void selfContactPictureReceived(ContactData contactData) {

        // contactData must be non-null, since its first name is read for the log.
        Log.d(TAG, "selfContactPictureReceived: " + contactData.mFirstName);
        selfContact = contactData;
        PhotoLoadUtility.setThumbnail(contactData, profileImage);

    }

    /**
     * Sends the note field's current text. Because it runs both on Done and on dismiss, the same
     * note can be published twice.
     */
    private void publishPresenceNote() {
        presenceDialogPresenter.publishPresenceNote(presenceNote.getText().toString());
    }

    private void setProfileImage() {

        PhotoLoadUtility.setThumbnail(selfContact, profileImage);
    }

    private void refreshPresenceUI(PresenceState presenceState, String note) {
        changePresenceVisibility(true);

        // The presence icon is drawn only when neither badge was set at the last setBadge call,
        // which keeps the badge priority.
        if(!isSACEnabled && !isForwardingEnabled){
            PresenceUtil.refreshPresenceIcon(userPresenceIcon);
        }

        presenceName.setText(presenceState.text);

        // Marks the current state in the list.
        presenceListAdapter.setCurrentPresenceState(presenceState);

        presenceNote.setText(note);
        // Puts the cursor at the end of the note so further typing appends to it.
        presenceNote.setSelection(presenceNote.getText().toString().length());

        changePresenceVisibility(true);
        // Enables the note and the list, which start disabled in bindViews.
        enablePresenceList(true);
    }

    private void changePresenceVisibility(boolean enabled) {
        presenceName.setVisibility(enabled ? View.VISIBLE : View.GONE);
        userPresenceIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void enablePresenceList(boolean enable) {

        presenceNote.setEnabled(enable);
        presenceListAdapter.setEnabled(enable);
    }


    @Override
    public void onClick(PresenceState presenceState) {
        // Publishes the tapped state through the presenter. The dialog's views are updated later,
        // by the presenter callbacks.
        presenceDialogPresenter.publishPresenceState(presenceState);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.closeButton) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs whichever way the dialog is dismissed, including the close button. The note is
        // therefore published even if Done was never pressed.
        super.onDismiss(dialog);

        publishPresenceNote();
    }
}
