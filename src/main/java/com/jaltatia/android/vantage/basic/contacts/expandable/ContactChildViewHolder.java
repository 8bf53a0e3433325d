package com.jaltatia.android.vantage.basic.contacts.expandable;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.GoogleAnalyticsUtils;
import com.jaltatia.android.vantage.basic.PhotoLoadUtility;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.OnContactInteractionListener;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.userpresence.PresenceUtil;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * One contact row of the contacts list. The adapter sets the name, location, favourite and
 * synced marks and the directory separator; bind() sets the photo and presence and rewires the
 * row's click listeners, since rows are recycled between contacts. Its clicks work as in the
 * search results rows (contacts.search.ItemViewHolder).
 */
public class ContactChildViewHolder extends ChildViewHolder {

    private static final float HIGH_OPACITY_VIEW = 1.0f;
    private static final float LOW_OPACITY_VIEW = 0.5f;

    final TextView mDirectoryInfo;
    final TextView mName;
    final TextView mLocation;
    final View mFavorite;
    final View mSyncContact;
    private final View mRootView;
    private final ImageView mPhotoImage;
    private final ImageView mCallAudio;
    private final ImageView mCallVideo;
    private final ImageView mAddParticipant;
    private final ImageView mPresenceIcon;
    private final TextView mPresenceText;

    private final boolean mIsAddParticipant;

    /**
     * @param view                the row view (layout contact_list_item)
     * @param addParticipant      true when the list is used to pick a participant to add to a call
     * @param isEnterpriseSection kept for the same form as the search rows; unused
     */
    public ContactChildViewHolder(View view, boolean addParticipant, boolean isEnterpriseSection) {
        super(view);
        mIsAddParticipant = addParticipant;
        mRootView = view;
        mDirectoryInfo = view.findViewById(R.id.contact_directory_info);
        mName = view.findViewById(R.id.contact_name);
        mLocation = view.findViewById(R.id.contact_location);
        mFavorite = view.findViewById(R.id.contact_is_favorite);
        mSyncContact = view.findViewById(R.id.contact_sync);
        mPhotoImage = view.findViewById(R.id.photo);
        mCallAudio = view.findViewById(R.id.call_audio);
        mCallVideo = view.findViewById(R.id.call_video);
        mAddParticipant = view.findViewById(R.id.add_participant);
        mPresenceIcon = view.findViewById(R.id.contact_item_presence_icon);
        mPresenceText = view.findViewById(R.id.contact_item_presence_label);
    }

    @Override
    public String toString() {
        return super.toString() + " '" + mName.getText() + "'";
    }

    /**
     * Shows the contact's photo and presence and wires the row: a tap opens the contact, the call
     * buttons call it, and in add-participant mode the add button passes it on.
     *
     * @param contactData    the contact of this row
     * @param firstNameFirst the name order (the adapter already wrote the name)
     * @param adapter        the list's adapter
     */
    public void bind(final ContactData contactData, boolean firstNameFirst, final ParentAdapter adapter) {
        PhotoLoadUtility.setThumbnail(contactData, mPhotoImage);
        if (mPresenceIcon != null && mPresenceText != null) {
            PresenceUtil.displayPresenceForContact(contactData.getPresence(), mPresenceIcon, mPresenceText,
                    ElanApplication.getContext().getResources());
        }
        final OnContactInteractionListener listener = adapter.getContactInteractionListener();

        mRootView.setOnClickListener(v -> {
            if (listener != null && !adapter.isBlockedClick()) {
                adapter.getHandler().postDelayed(() -> listener.onContactsFragmentInteraction(withPhones(contactData)), 50);
            }
        });

        mAddParticipant.setVisibility(mIsAddParticipant ? View.VISIBLE : View.GONE);
        mAddParticipant.setOnClickListener(v -> {
            if (listener != null && !adapter.isBlockedClick()) {
                listener.onCallAddParticipant(withPhones(contactData));
            }
        });

        mCallAudio.setVisibility(mIsAddParticipant ? View.INVISIBLE : View.VISIBLE);
        mCallAudio.setAlpha(contactData.mHasPhone ? HIGH_OPACITY_VIEW : LOW_OPACITY_VIEW);
        mCallAudio.setOnClickListener(contactData.mHasPhone ? v -> {
            onCallClicked(adapter, contactData, false);
            GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.CALL_FROM_CONTACTS_EVENT);
        } : null);

        setVideoCallButton(adapter, contactData);
    }

    /**
     * No camera or add-participant mode hides the video button; video disabled or no phone dims
     * and disables it; otherwise it calls the contact with video.
     */
    private void setVideoCallButton(ParentAdapter adapter, ContactData contactData) {
        if (mIsAddParticipant || !Utils.isCameraSupported()) {
            mCallVideo.setVisibility(View.INVISIBLE);
            mCallVideo.setOnClickListener(null);
            return;
        }
        mCallVideo.setVisibility(View.VISIBLE);
        boolean enabled = contactData.mHasPhone
                && SDKManager.getInstance().getDeskPhoneServiceAdaptor().isVideoEnabled();
        mCallVideo.setEnabled(enabled);
        mCallVideo.setAlpha(enabled ? HIGH_OPACITY_VIEW : LOW_OPACITY_VIEW);
        mCallVideo.setOnClickListener(enabled ? v -> {
            onCallClicked(adapter, contactData, true);
            GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.CALL_FROM_CONTACTS_EVENT);
        } : null);
    }

    /**
     * Calls the contact through the listener. In landscape the search results over the list are
     * removed first.
     */
    private void onCallClicked(ParentAdapter adapter, ContactData contactData, boolean video) {
        if (Utils.isLandScape()) {
            adapter.removeSearchResults();
        }
        OnContactInteractionListener listener = adapter.getContactInteractionListener();
        if (listener == null || adapter.isBlockedClick()) {
            return;
        }
        if (video) {
            listener.onCallContactVideo(withPhones(contactData), null);
        } else {
            listener.onCallContactAudio(withPhones(contactData), null);
        }
    }

    /** Directory entries get their phone numbers filled in; other contacts are passed as they are. */
    private static ContactData withPhones(ContactData contactData) {
        if (contactData.mCategory == ContactData.Category.DIRECTORY) {
            return LocalContactsRepository.getInstance().fillDirectoryPhoneNumbers(contactData);
        }
        return contactData;
    }

    /**
     * What a contact row needs from its list's adapter: the interaction listener, click blocking,
     * a handler for delayed work and the list-level actions.
     */
    public interface ParentAdapter {

        OnContactInteractionListener getContactInteractionListener();

        Handler getHandler();

        boolean isBlockedClick();

        void setBlockedClick(boolean blockedClick);

        Context getContext();

        void setAddParticipant(boolean addParticipant);

        void refreshData();

        void removeSearchResults();
    }
}
