/*
 * Binds one contact row in the search results and routes its clicks to the adapter's contact
 * listener. bind sets the photo and presence, then reads the mode from the adapter. In
 * add-participant mode the call buttons are hidden and the add button is shown; otherwise the
 * audio and video buttons are enabled or dimmed by phone and camera support. Directory contacts go
 * through LocalContactsRepository to fill in phone numbers before a listener sees them. Call and
 * row clicks are dropped while the adapter reports blocked clicks, and each handled click hides
 * the search fragment.
 */
package com.jaltatia.android.vantage.basic.contacts.search;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class ItemViewHolder extends RecyclerView.ViewHolder {

    final TextView mName;
    final ImageView mFavorite;
    final TextView mPresenceText;
    private final ImageView mAddParticipant;

    private final ImageView mCallAudio;
    private final ImageView mCallVideo;
    private final View mRootView;
    private final ImageView mPresenseIcon;
    private final ImageView mPhotoImage;

    /**
     * Button codes passed from the click handlers to performListenerAction to choose which
     * listener method is called.
     */
    private static final int CALL_AUDIO = 1;
    private static final int CALL_VIDEO = 2;
    private static final int ADD_PARTICIPANT = 3;
    private static final int LOCATION_WIDTH = 176;

    /**
     * Alpha values for enabled buttons and for dimmed ones.
     */
    private static final float HIGH_OPACITY_VIEW = 1.0f;
    private static final float LOW_OPACITY_VIEW = 0.5f;

    private boolean addParticipant;

    ItemViewHolder(View view, boolean addParticipants, boolean isEnterpriseSection) {
        super(view);

        // This is only a starting value: bind replaces it with the adapter's current mode each
        // time the row is bound.
        addParticipant = addParticipants;

        mRootView = view;
        mName = view.findViewById(R.id.contact_name);
        mFavorite = view.findViewById(R.id.contact_is_favorite);
        mCallAudio = view.findViewById(R.id.call_audio);
        mCallVideo = view.findViewById(R.id.call_video);
        mPhotoImage = view.findViewById(R.id.photo);
        mPresenceText = view.findViewById(R.id.contact_item_presence_label);
        mPresenseIcon = view.findViewById(R.id.contact_item_presence_icon);
        mAddParticipant = view.findViewById(R.id.add_participant);
    }

    @Override
    public String toString() {
        // Appends the shown contact name in single quotes to the default holder text, which makes
        // rows easy to tell apart in logs.
        return super.toString() + " '" + mName.getText() + "'";
    }

    void bind(final ContactData contactData, boolean firstNameFirst, ParentAdapter adapter) {
        PhotoLoadUtility.setThumbnail(contactData, mPhotoImage);
        mPhotoImage.setVisibility(View.VISIBLE);

        PresenceUtil.displayPresenceForContact(contactData.getPresence(), mPresenseIcon, mPresenceText,
                ElanApplication.getContext().getResources());
        final OnContactInteractionListener listener = adapter.getContactInteractionListener();

        addParticipant = adapter.getAddParticipant();

        // The add button's handler is set on every bind, whatever the mode, so it always refers to
        // the contact currently shown.
        mAddParticipant.setOnClickListener(v -> {
            if (contactData.mCategory == ContactData.Category.DIRECTORY) {
                ContactData contactDataNew = LocalContactsRepository.getInstance().fillDirectoryPhoneNumbers(contactData);
                adapter.getContactInteractionListener().onCallAddParticipant(contactDataNew);
            } else {
                adapter.getContactInteractionListener().onCallAddParticipant(contactData);
            }
        });

        // In add-participant mode the call buttons become invisible rather than gone, so the row
        // layout keeps their space.
        if(addParticipant){
            mCallAudio.setVisibility(View.INVISIBLE);
            mCallVideo.setVisibility(View.INVISIBLE);
            mAddParticipant.setVisibility(View.VISIBLE);
        }

        // The listener is captured at bind time, and the blocked check runs at click time, not
        // when the delayed task runs. The work is posted 50 ms later on the adapter's handler. It
        // hands the contact over, hides the search fragment and marks the contact as clicked from
        // search.
        mRootView.setOnClickListener(v -> {
            if (listener != null && !adapter.isBlockedClick()) {
                adapter.getHandler().postDelayed(() -> {
                    if (contactData.mCategory == ContactData.Category.DIRECTORY) {
                        ContactData contactDataNew = LocalContactsRepository.getInstance().fillDirectoryPhoneNumbers(contactData);
                        listener.onContactsFragmentInteraction(contactDataNew);
                    } else {
                        listener.onContactsFragmentInteraction(contactData);
                    }
                    adapter.hideSearchFragment();
                    contactData.setItemSearchClicked(true);
                }, 50);
            }
        });

        // Only contacts with a phone get a live audio button. The opacity is set in both branches
        // because the view may be recycled from another contact.
        if (contactData.mHasPhone) {
            mCallAudio.setAlpha(HIGH_OPACITY_VIEW);
            mCallAudio.setOnClickListener(v -> {
                handleButtonClick(adapter, contactData, CALL_AUDIO);
                GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.CALL_FROM_CONTACTS_EVENT);
                adapter.hideSearchFragment();
            });
        } else {
            // Without a phone, both call buttons are dimmed and the audio button's click listener
            // is cleared.
            mCallAudio.setAlpha(LOW_OPACITY_VIEW);
            mCallAudio.setOnClickListener(null);
            mCallVideo.setAlpha(LOW_OPACITY_VIEW);
        }

        // This is skipped in add-participant mode, which leaves the video button invisible from
        // the branch above.
        if (!addParticipant) {
            setVideoCallButton(adapter, contactData);
        }
    }

    /**
     * There are three outcomes. No camera hides the button; video disabled or no phone dims and
     * disables it; otherwise it is enabled, fully opaque, visible and given a click handler. The
     * explicit resets matter because a recycled row may still carry an earlier dimmed state.
     */
    private void setVideoCallButton(ParentAdapter adapter, ContactData mContactData) {
        if (!Utils.isCameraSupported()) {
            mCallVideo.setVisibility(View.INVISIBLE);
        } else {
            if (!SDKManager.getInstance().getDeskPhoneServiceAdaptor().isVideoEnabled() || !mContactData.mHasPhone) {
                mCallVideo.setAlpha(LOW_OPACITY_VIEW);
                mCallVideo.setEnabled(false);
            } else {
                mCallVideo.setEnabled(true);
                mCallVideo.setAlpha(HIGH_OPACITY_VIEW);
                mCallVideo.setVisibility(View.VISIBLE);
                mCallVideo.setOnClickListener(v -> {
                    handleButtonClick(adapter, mContactData, CALL_VIDEO);
                    GoogleAnalyticsUtils.logEvent(GoogleAnalyticsUtils.Event.CALL_FROM_CONTACTS_EVENT);
                    adapter.hideSearchFragment();
                });
            }
        }
    }

    /**
     * Handles click on UI and responds back to listener
     *
     * @param adapter       representing adapter parent
     * @param contactData   representing the contact that was clicked
     * @param type          representing the button filed which is pressed
     */
    private void handleButtonClick(ParentAdapter adapter, ContactData contactData, int type) {
        // In landscape the results are removed before the blocked check, so this happens even when
        // the click is then ignored.
        if(Utils.isLandScape()){
            adapter.removeSearchResults();
        }
        // Both checks read the adapter's state at click time. A directory contact is filled with
        // phone numbers first, so the listener gets the new object instead of the row's.
        if (!adapter.isBlockedClick() && adapter.getContactInteractionListener() != null) {
            if (contactData.mCategory == ContactData.Category.DIRECTORY) {
                ContactData contactDataNew = LocalContactsRepository.getInstance().fillDirectoryPhoneNumbers(contactData);
                performListenerAction(adapter.getContactInteractionListener(), contactDataNew, type);
            } else {
                performListenerAction(adapter.getContactInteractionListener(), contactData, type);
            }
        }
    }

    private void performListenerAction(final OnContactInteractionListener listener, ContactData contactData,
                                        final int type) {

        // Maps the button code to one listener call. The audio and video calls pass null as their
        // second argument, and a code with no case does nothing.
        switch (type) {
            case CALL_AUDIO:
                listener.onCallContactAudio(contactData, null);
                break;
            case CALL_VIDEO:
                listener.onCallContactVideo(contactData, null);
                break;
            case ADD_PARTICIPANT:
                listener.onCallAddParticipant(contactData);
                break;
        }

    }


    /**
     * Implemented by the owning adapter so rows can read its shared state: the listener, the
     * blocked-click flag, the add-participant mode and the Handler used to delay row clicks. It
     * also provides hooks to clear results and to hide the search fragment.
     */
    public interface ParentAdapter {

        void removeSearchResults();
        Context getContext();

        void setBlockedClick(boolean isBLockedClick);

        boolean isBlockedClick();

        OnContactInteractionListener getContactInteractionListener();

        void hideSearchFragment();

        boolean getAddParticipant();

        void setAddParticipant(boolean flag);

        Handler getHandler();

    }
}
