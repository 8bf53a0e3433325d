// Stands in for the outside client SDK: the presence service, kept in memory for one user.
package com.jaltatia.clientservices.presence;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.user.User;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The presence service of one user: keeps the presence the user publishes and the presence of the
 * contacts the user watches. Other users' presence comes from the far side through
 * {@link #setRemotePresence}. Callbacks come on the main looper.
 */
public class LocalPresenceService implements PresenceService {
    private static final String TAG = "LocalPresenceService";
    private static final int NOTE_MAX_LENGTH = 255;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PresenceServiceListener> mListeners = new CopyOnWriteArrayList<>();
    /** Presence of other users, by address. */
    private final Map<String, Presence> mRemotePresence = new HashMap<>();
    /** Watched contacts and the listeners of each. */
    private final Map<Contact, List<PresenceSubscriptionListener>> mPresenceListeners = new HashMap<>();
    private final List<Contact> mSubscribed = new CopyOnWriteArrayList<>();
    private final Presence mSelfPresence = new Presence();
    private long mAutoAwayTimeout = 10 * 60 * 1000;
    private boolean mSendAllCallsOnDoNotDisturb;
    private volatile boolean mServiceAvailable = true;
    private volatile Set<PresenceState> mManualStates = EnumSet.of(PresenceState.AVAILABLE, PresenceState.BUSY,
            PresenceState.AWAY, PresenceState.DO_NOT_DISTURB, PresenceState.OUT_OF_OFFICE);

    public LocalPresenceService(User user) {
        mSelfPresence.mOverallState = PresenceState.AVAILABLE;
    }

    /**
     * Far side: another user's presence changed. Watchers of contacts with this matching address
     * are told.
     */
    public void setRemotePresence(String address, Presence presence) {
        synchronized (mRemotePresence) {
            mRemotePresence.put(address, new Presence(presence));
        }
        for (Contact contact : mSubscribed) {
            if (address.equalsIgnoreCase(contact.getUniqueAddressForMatching())) {
                notifyContact(contact);
            }
        }
    }

    /**
     * Far side: the presence server goes up or down; the listeners are told, and once it is up it
     * reports the user's own presence.
     */
    public void setServiceAvailable(boolean available) {
        mServiceAvailable = available;
        mHandler.post(() -> {
            for (PresenceServiceListener listener : mListeners) {
                if (available) {
                    listener.onPresenceServiceAvailable(this);
                    listener.onSelfPresenceReceived(this, getSelfPresence());
                } else {
                    listener.onPresenceServiceUnavailable(this);
                }
            }
        });
    }

    /** Administrator: the states the user may set by hand. */
    public void setManualPresenceStates(Set<PresenceState> states) {
        mManualStates = EnumSet.copyOf(states);
    }

    /**
     * Returns a copy of the contact's presence; none (UNSPECIFIED) while it is not watched or not
     * reported.
     */
    public Presence getContactPresence(Contact contact) {
        Presence presence = null;
        if (mSubscribed.contains(contact)) {
            synchronized (mRemotePresence) {
                presence = mRemotePresence.get(contact.getUniqueAddressForMatching());
            }
        }
        return presence == null ? new Presence(PresenceState.UNSPECIFIED, "", null, null) : new Presence(presence);
    }

    /** Starts watching a contact (Contact.startPresence); its listeners hear its current presence. */
    public void subscribe(Contact contact, PresenceCompletionHandler handler) {
        if (!mSubscribed.contains(contact)) {
            mSubscribed.add(contact);
        }
        mHandler.post(handler::onSuccess);
        notifyContact(contact);
    }

    /** Stops watching a contact (Contact.stopPresence). */
    public void unsubscribe(Contact contact, PresenceCompletionHandler handler) {
        if (mSubscribed.remove(contact)) {
            mHandler.post(handler::onSuccess);
        } else {
            mHandler.post(() -> handler.onError(new PresenceException(PresenceError.NOT_SUBSCRIBED)));
        }
    }

    /** Registers a listener of one contact's presence (Contact.addPresenceListener). */
    public void addPresenceListener(Contact contact, PresenceSubscriptionListener listener) {
        synchronized (mPresenceListeners) {
            List<PresenceSubscriptionListener> listeners = mPresenceListeners.get(contact);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                mPresenceListeners.put(contact, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /** Drops a listener of one contact's presence (Contact.removePresenceListener). */
    public void removePresenceListener(Contact contact, PresenceSubscriptionListener listener) {
        synchronized (mPresenceListeners) {
            List<PresenceSubscriptionListener> listeners = mPresenceListeners.get(contact);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    private void notifyContact(Contact contact) {
        List<PresenceSubscriptionListener> listeners;
        synchronized (mPresenceListeners) {
            List<PresenceSubscriptionListener> registered = mPresenceListeners.get(contact);
            listeners = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        Presence presence = getContactPresence(contact);
        mHandler.post(() -> {
            for (PresenceSubscriptionListener listener : listeners) {
                listener.onPresenceUpdated(contact, presence);
            }
        });
    }

    @Override
    public void addListener(PresenceServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            // A new listener hears at once that the service is up.
            if (mServiceAvailable) {
                mHandler.post(() -> listener.onPresenceServiceAvailable(this));
            }
        }
    }

    @Override
    public void removeListener(PresenceServiceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean isServiceAvailable() {
        return mServiceAvailable;
    }

    @Override
    public boolean isServiceConfigured() {
        return true;
    }

    @Override
    public Presence getSelfPresence() {
        synchronized (mSelfPresence) {
            return new Presence(mSelfPresence);
        }
    }

    @Override
    public int getPresenceNoteMaxTextLength() {
        return NOTE_MAX_LENGTH;
    }

    @Override
    public Capability getPresenceAccessControlListCapability() {
        return new Capability();
    }

    @Override
    public Capability getAutomaticModeCapability() {
        return new Capability();
    }

    @Override
    public Set<PresenceState> getAutomaticPresenceStates() {
        return EnumSet.of(PresenceState.AVAILABLE, PresenceState.ON_A_CALL, PresenceState.AWAY, PresenceState.OFFLINE);
    }

    @Override
    public Set<PresenceState> getManualPresenceStates() {
        return EnumSet.copyOf(mManualStates);
    }

    @Override
    public PresenceAccessControlList getPresenceAccessControlList() {
        return new PresenceAccessControlList();
    }

    /**
     * Stores the fields the presence flags in its supported options (manual state, note) into the
     * self presence, then tells the listeners of the publish and of the new self presence. A manual
     * state outside the manual states (UNSPECIFIED = automatic mode) or a note that is too long fails.
     */
    @Override
    public void publishPresence(Presence presence) {
        boolean setsState = (presence.mSupportedOptions & Presence.OPTION_MANUAL_STATE) != 0;
        boolean setsNote = (presence.mSupportedOptions & Presence.OPTION_NOTE) != 0;
        String failure = null;
        if (!mServiceAvailable) {
            failure = "service unavailable";
        } else if (setsState && presence.mManualState != PresenceState.UNSPECIFIED
                && !getManualPresenceStates().contains(presence.mManualState)) {
            failure = "state not allowed: " + presence.mManualState;
        } else if (setsNote && presence.mNote != null && presence.mNote.length() > NOTE_MAX_LENGTH) {
            failure = "note too long";
        }
        final Presence requested = new Presence(presence);
        if (failure != null) {
            final String reason = failure;
            Log.d(TAG, "publishPresence failed: " + reason);
            mHandler.post(() -> {
                for (PresenceServiceListener listener : mListeners) {
                    listener.onPresencePublishFailed(this, requested, reason);
                }
            });
            return;
        }
        final Presence self;
        synchronized (mSelfPresence) {
            if (setsState) {
                mSelfPresence.mManualState = presence.mManualState;
                mSelfPresence.mOverallState = presence.mManualState == PresenceState.UNSPECIFIED
                        ? PresenceState.AVAILABLE : presence.mManualState;
            }
            if (setsNote) {
                mSelfPresence.mNote = presence.mNote == null ? "" : presence.mNote;
            }
            self = new Presence(mSelfPresence);
        }
        mHandler.post(() -> {
            for (PresenceServiceListener listener : mListeners) {
                listener.onPresencePublishSuccessful(this, requested);
            }
            for (PresenceServiceListener listener : mListeners) {
                listener.onSelfPresenceReceived(this, self);
            }
        });
    }

    @Override
    public PresenceListSubscription createPresenceListSubscription() {
        return new PresenceListSubscription();
    }

    @Override
    public void removePresenceListSubscription(PresenceListSubscription presenceListSubscription) {
    }

    @Override
    public long getAutoAwayTimeout() {
        return mAutoAwayTimeout;
    }

    @Override
    public void setAutoAwayTimeout(long l) {
        mAutoAwayTimeout = l;
    }

    @Override
    public boolean getSendAllCallsOnDoNotDisturb() {
        return mSendAllCallsOnDoNotDisturb;
    }

    @Override
    public void setSendAllCallsOnDoNotDisturb(boolean b) {
        mSendAllCallsOnDoNotDisturb = b;
    }
}
