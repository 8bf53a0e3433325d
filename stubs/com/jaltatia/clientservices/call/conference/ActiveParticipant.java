// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A participant who is in a conference now. */
public class ActiveParticipant extends Participant {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ActiveParticipantListener> mListeners = new CopyOnWriteArrayList<>();
    private final boolean mModerator;
    private final boolean mLocalUser;
    private volatile boolean mAudioMutedByServer;
    private volatile boolean mVideoBlockedByServer;

    public ActiveParticipant(String displayName, String address, boolean moderator, boolean localUser) {
        super(displayName, address);
        mModerator = moderator;
        mLocalUser = localUser;
    }

    public void addListener(ActiveParticipantListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ActiveParticipantListener listener) {
        mListeners.remove(listener);
    }

    public boolean isModerator() {
        return mModerator;
    }

    public boolean isAudioMutedByServer() {
        return mAudioMutedByServer;
    }

    public boolean isVideoBlockedByServer() {
        return mVideoBlockedByServer;
    }

    /** Returns true for the participant that is this phone's user. */
    public boolean isLocalUser() {
        return mLocalUser;
    }

    /** Far end: the conference server mutes or unmutes this participant's audio. */
    public void simulateAudioMutedByServer(final boolean muted) {
        mAudioMutedByServer = muted;
        final ParticipantMediaStatus status = muted ? ParticipantMediaStatus.RECEIVE_ONLY
                : ParticipantMediaStatus.SEND_RECEIVE;
        mHandler.post(() -> {
            for (ActiveParticipantListener listener : mListeners) {
                listener.onParticipantAudioStatusChanged(this, status);
            }
        });
    }

    /** Far end: the conference server blocks this participant's video or lets it through. */
    public void simulateVideoBlockedByServer(final boolean blocked) {
        mVideoBlockedByServer = blocked;
        final ParticipantMediaStatus status = blocked ? ParticipantMediaStatus.RECEIVE_ONLY
                : ParticipantMediaStatus.SEND_RECEIVE;
        mHandler.post(() -> {
            for (ActiveParticipantListener listener : mListeners) {
                listener.onParticipantVideoStatusChanged(this, status);
            }
        });
    }
}
