/*
 * Binds RosterItems to roster rows. Each row shows the name, with " (Me)" for the local user, the
 * audio and video mute icons, an active-talker or moderator icon and a photo. For the photo, a
 * numeric extension taken from the item's address is looked up in the local and then the
 * enterprise contacts repository. A match replaces the name and sets the thumbnail; no match shows
 * a generic avatar and starts an AADS lookup through the shared resolver. A per-holder generation
 * counter drops lookup results that arrive after the holder has been rebound. The status methods
 * change items in place and leave notifyDataSetChanged to the caller.
 */
package com.jaltatia.android.vantage.basic.fragments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.PhotoLoadUtility;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.contacts.AADSRosterContactResolver;
import com.jaltatia.android.vantage.basic.contacts.ContactsFragment;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository;
import com.jaltatia.android.vantage.basic.model.ContactData;
import com.jaltatia.android.vantage.basic.model.RosterItem;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RosterItem}.
 * <p/>
 */
public class RosterRecyclerViewAdapter extends RecyclerView.Adapter<RosterRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "RosterRecyclerViewAdapter";
    /**
     * Obtained through getInstance, so every adapter works with the same resolver and listener
     * map.
     */
    private final AADSRosterContactResolver mSearchAADSContactMatcher;

    private String mActiveTalker = null;

    /**
     * Kept by reference, not copied: the status methods write into the caller's RosterItem
     * objects.
     */
    private List<RosterItem> mValues;

    public RosterRecyclerViewAdapter(List<RosterItem> items) {
        mValues = items;
        mSearchAADSContactMatcher = AADSRosterContactResolver.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.roster_participant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Kept on the holder so setDisplayNameAndPhoto can tell whether the row belongs to the
        // local user.
        holder.mItem = mValues.get(position);
        String name = mValues.get(position).mName;
        String displayName = name;
        if (mValues.get(position).misLocalUser) {
            displayName = name + " (Me)";
        }
        // This raw name may be replaced below by a repository contact's formatted name.
        holder.mParticipantName.setText(displayName);

        // GONE removes the icon from the layout when the participant is not muted.
        int visibility = mValues.get(position).mIsMuted ? View.VISIBLE : View.GONE;

        // audio status
        holder.mParticipanMuted.setVisibility(visibility);

        // video status
        visibility = mValues.get(position).mIsVideoMuted ? View.VISIBLE : View.GONE;
        holder.mParticipanVideoMuted.setVisibility(visibility);
        Log.d(TAG, "participant " + name + " muted=" + mValues.get(position).mIsMuted + " isVideoMuted=" + mValues.get(position).mIsVideoMuted);

        boolean isModerator = mValues.get(position).mIsModerator;

        //active talker icon
        if (mActiveTalker != null && mActiveTalker.equals(name)) {
            int icon = isModerator ? R.drawable.ic_conference_roster_moderator_activetalker : R.drawable.ic_conference_roster_activetalker;
            holder.mActiveTalker.setImageResource(icon);
            holder.mActiveTalker.setVisibility(View.VISIBLE);
        } else {//moderator icon
            if (isModerator) {
                holder.mActiveTalker.setImageResource(R.drawable.ic_conference_roster_moderator);
                holder.mActiveTalker.setVisibility(View.VISIBLE);
            } else {
                holder.mActiveTalker.setVisibility(View.INVISIBLE);
            }
        }

        // The item's mExtension field is the address passed to the lookup.
        setDisplayNameAndPhoto(mValues.get(position).mExtension, holder);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Does not notify; callers follow with notifyDataSetChanged.
     */
    public void setItems(List<RosterItem> items) {
        mValues = items;
    }

    public List<RosterItem> getItems() {
        return mValues;
    }

    private void setDisplayNameAndPhoto(String address, ViewHolder holder) {
        Log.d(TAG, "setDisplayNameAndPhoto: address=" + address);
        ContactData contact = null;

        final String extension = Utils.getExtensionFromAddress(address);
        Log.d(TAG, "setDisplayNameAndPhoto: extension=" + extension);
        // Only an all-digit extension such as 4711 is searched in the repositories. A null or
        // empty extension, or one with any other character, goes straight to the AADS lookup.
        if (extension != null && extension.matches("[0-9]+")) {
            // The enterprise repository is asked only when the local one has no match.
            contact = LocalContactsRepository.getInstance().getByPhone(extension);
            if (contact == null) {
                contact = EnterpriseContactsRepository.getInstance().getByPhone(extension);
            }
            if (contact != null) {
                    String formattedName = contact.getFormatedName(ContactsFragment.isFirstNameFirst());
                    holder.mParticipantName.setText(holder.mItem.misLocalUser ? formattedName + " (Me)" : formattedName);
            }
        }

        // Every bind increments the generation before any lookup starts. For example, a holder
        // bound for A registers a lookup at generation 1, then is recycled for B at generation 2.
        // A's late result carries 1, which no longer matches, so it is ignored.
        holder.mLookupGeneration++;
        // Cleared so a recycled row never shows the previous participant's photo while a new one
        // loads.
        holder.mParticipanPhoto.setImageDrawable(null);

        if (contact != null) {
            PhotoLoadUtility.setThumbnail(contact, holder.mParticipanPhoto);
        } else {
            // The avatar is set as the background, so it shows through while the image drawable
            // stays null until a thumbnail arrives.
            holder.mParticipanPhoto.setBackgroundResource(R.drawable.ic_avatar_generic);
            holder.loadAADSContact(address);
        }
    }

    public void setActiveTalker(String activeTalker) {
        mActiveTalker = activeTalker;
    }


    /**
     * Lookup results reach these methods only through the wrapper built in loadAADSContact, which
     * checks the generation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements AADSRosterContactResolver.AADSContactResolverInterface {
        public final View mView;
        public final TextView mParticipantName;
        public final ImageView mParticipanPhoto;
        public final ImageView mActiveTalker;
        public final ImageView mParticipanMuted;
        public final ImageView mParticipanVideoMuted;
        public RosterItem mItem;
        String mAddress = null;
        int mLookupGeneration = 0;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mParticipantName = view.findViewById(R.id.participant_name);
            mParticipanPhoto = view.findViewById(R.id.participant_photo);
            mActiveTalker = view.findViewById(R.id.active_talker);
            mParticipanMuted = view.findViewById(R.id.participant_mute);
            mParticipanVideoMuted = view.findViewById(R.id.participant_video_mute);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mParticipantName.getText() + "'";
        }

        /**
         * A listener for the holder is registered before resolution starts so a result delivered during the
         * resolve call still finds it. mAddress is kept for the failure log.
         */
        private void loadAADSContact(String address) {
            Log.d(TAG, "loadAADSContact address=" + address);
            // Captured now and compared with the holder's current value when a result arrives.
            final int generation = mLookupGeneration;
            // The wrapper, not the holder itself, is registered under the address, so a stale
            // result is filtered out before it reaches the row.
            mSearchAADSContactMatcher.addRosterListenerToMap(address, new AADSRosterContactResolver.AADSContactResolverInterface() {
                @Override
                public void onContactMatched(ContactData aadsContact) {
                    if (generation == mLookupGeneration) {
                        ViewHolder.this.onContactMatched(aadsContact);
                    }
                }

                @Override
                public void onRetrievalFailed() {
                    if (generation == mLookupGeneration) {
                        ViewHolder.this.onRetrievalFailed();
                    }
                }
            });
            mAddress = address;
            mSearchAADSContactMatcher.resolveContactForHandle(mAddress);
        }

        @Override
        public void onContactMatched(ContactData aadsContact) {

            Log.d(TAG, "onContactMatched, matched contact: " + (aadsContact != null));

            // A null contact leaves the generic avatar in place.
            if (mParticipanPhoto != null && aadsContact != null) {
                Context context = mParticipanPhoto.getContext();
                if (context == null) {
                    return;
                }
                Log.d(TAG, "onContactMatched contact email=" + aadsContact.mEmail + " firstName=" + aadsContact.mFirstName);
                PhotoLoadUtility.setThumbnail(aadsContact, mParticipanPhoto);
            }
        }

        @Override
        public void onRetrievalFailed() {
            Log.d(TAG, "onRetrievalFailed for contact: " + mAddress);
        }

    }

    /**
     * Called from RosterFragment.onDestroyView.
     */
    public void cleanListeners() {
        if (mSearchAADSContactMatcher != null) {
            mSearchAADSContactMatcher.cleanRosterListenersMap();
        }
    }

    public void onParticipantAudioStatusChanged(String participantName, boolean muted) {
        // Every item whose name matches exactly is changed, not just the first one.
        for (RosterItem item : mValues) {
            if (item.mName.equals(participantName)) {
                item.mIsMuted = muted;
            }
        }
    }

    public void onParticipantVideoStatusChanged(String participantName, boolean videoMuted) {
        // Matches names exactly, like the audio variant, and does not redraw the rows.
        for (RosterItem item : mValues) {
            if (item.mName.equals(participantName)) {
                item.mIsVideoMuted = videoMuted;
            }
        }
    }
}
