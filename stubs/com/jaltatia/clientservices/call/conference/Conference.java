// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.common.DataCollectionChangeType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The conference a call has become: its participants, subject and entry passcode. */
public class Conference {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ConferenceListener> mListeners = new CopyOnWriteArrayList<>();
    private final Set<ActiveParticipant> mParticipants = Collections.synchronizedSet(new LinkedHashSet<>());
    private final String mSubject;
    private String mPasscode;

    /** Creates an empty conference with the given subject. */
    public Conference(String subject) {
        mSubject = subject == null ? "" : subject;
    }

    public void addListener(ConferenceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ConferenceListener listener) {
        mListeners.remove(listener);
    }

    /** Returns a copy of the participants in the conference now. */
    public Set<ActiveParticipant> getParticipants() {
        synchronized (mParticipants) {
            return new LinkedHashSet<>(mParticipants);
        }
    }

    public String getSubject() {
        return mSubject;
    }

    /** No brand is configured in this stand-in. */
    public String getBrandName() {
        return "";
    }

    public boolean isPasscodeRequiredToEnterConference() {
        return mPasscode != null;
    }

    /** Enters the passcode the conference asked for; a wrong one is rejected. */
    public void sendPasscode(String passcode, final CallCompletionHandler handler) {
        if (mPasscode != null && mPasscode.equals(passcode)) {
            mPasscode = null;
            mHandler.post(handler::onSuccess);
        } else {
            final CallException error = new CallException(CallError.REJECTED,
                    mPasscode == null ? "No passcode is asked for" : "Wrong passcode");
            mHandler.post(() -> handler.onError(error));
        }
    }

    /** Adds a participant and tells the listeners. Returns the new participant. */
    public ActiveParticipant addParticipant(String displayName, String address, boolean localUser) {
        ActiveParticipant participant = new ActiveParticipant(displayName, address, localUser, localUser);
        mParticipants.add(participant);
        final List<ActiveParticipant> added = Collections.singletonList(participant);
        notifyListeners(l -> l.onConferenceParticipantsChanged(this, DataCollectionChangeType.ITEMS_ADDED, added));
        return participant;
    }

    /** Far end: a participant joins the conference. */
    public ActiveParticipant simulateParticipantJoined(String displayName, String address) {
        return addParticipant(displayName, address, false);
    }

    /** Drops another participant from the conference; the listeners hear that they left. */
    public void removeParticipant(ActiveParticipant participant, final CallCompletionHandler handler) {
        if (participant == null || participant.isLocalUser() || !mParticipants.contains(participant)) {
            final CallException error = new CallException(CallError.INVALID_STATE, "Not another participant");
            mHandler.post(() -> handler.onError(error));
            return;
        }
        simulateParticipantLeft(participant);
        mHandler.post(handler::onSuccess);
    }

    /** Far end: a participant leaves the conference. */
    public void simulateParticipantLeft(ActiveParticipant participant) {
        if (!mParticipants.remove(participant)) {
            return;
        }
        final List<ActiveParticipant> removed = Collections.singletonList(participant);
        final List<DroppedParticipant> dropped = Collections.singletonList(
                new DroppedParticipant(participant.getDisplayName(), participant.getAddress()));
        notifyListeners(l -> l.onConferenceParticipantsChanged(this, DataCollectionChangeType.ITEMS_DELETED, removed));
        notifyListeners(l -> l.onConferenceDroppedParticipantsChanged(this, DataCollectionChangeType.ITEMS_ADDED, dropped));
    }

    /**
     * Far end: the conference server has started the conference; it gives the user its
     * capabilities and subject.
     */
    public void simulateStarted() {
        notifyListeners(l -> l.onConferenceStarted(this));
        notifyListeners(l -> l.onConferenceCapabilitiesChanged(this));
        if (!mSubject.isEmpty()) {
            notifyListeners(l -> l.onConferenceSubjectChanged(this, mSubject));
        }
    }

    /** Far end: this participant is the one talking now. */
    public void simulateActiveTalker(ActiveParticipant participant) {
        final List<ActiveParticipant> talkers = Collections.singletonList(participant);
        notifyListeners(l -> l.onConferenceActiveTalkersChanged(this, DataCollectionChangeType.ITEMS_ADDED, talkers));
    }

    /** Far end: the conference asks for this passcode before letting the user in. */
    public void simulatePasscodeRequired(String passcode) {
        mPasscode = passcode;
        notifyListeners(l -> l.onConferencePasscodeRequired(this, true));
    }

    private void notifyListeners(final Consumer<ConferenceListener> event) {
        mHandler.post(() -> {
            for (ConferenceListener listener : mListeners) {
                event.accept(listener);
            }
        });
    }
}
