// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

import android.util.Log;

import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * One call of the user, kept by {@link LocalCallService}. The local user's actions change it at
 * once; the far end's actions come through the simulate* methods. Listeners hear of each change
 * on the main looper.
 */
public class Call {
    private static final String TAG = "Call";

    private final LocalCallService mService;
    private final int mCallId;
    private final boolean mIncoming;
    private final int mLineAppearanceId;
    private final String mLineAppearanceOwnerAddress;
    private final List<CallListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<VideoChannel> mVideoChannels = new CopyOnWriteArrayList<>();
    private final long mCreationTime = System.currentTimeMillis();
    private volatile CallState mState;
    private volatile boolean mRemote;
    private String mRemoteAddress;
    private String mRemoteDisplayName;
    private Conference mConference;
    private boolean mStarted;
    private boolean mAudioMuted;
    private boolean mRecordingActive;
    private long mEstablishedTime;

    Call(LocalCallService service, int callId, boolean incoming, boolean remote, CallState state,
            String remoteAddress, String remoteDisplayName, int lineAppearanceId,
            String lineAppearanceOwnerAddress) {
        mService = service;
        mCallId = callId;
        mIncoming = incoming;
        mRemote = remote;
        mState = state;
        mRemoteAddress = remoteAddress == null ? "" : remoteAddress;
        mRemoteDisplayName = remoteDisplayName == null ? "" : remoteDisplayName;
        mLineAppearanceId = lineAppearanceId;
        mLineAppearanceOwnerAddress = lineAppearanceOwnerAddress == null ? "" : lineAppearanceOwnerAddress;
        if (state == CallState.ESTABLISHED) {
            mEstablishedTime = mCreationTime;
        }
    }

    public int getCallId() {
        return mCallId;
    }

    public CallState getState() {
        return mState;
    }

    public boolean isIncoming() {
        return mIncoming;
    }

    /** Returns true for a call on a bridged line that is active on another station. */
    public boolean isRemote() {
        return mRemote;
    }

    public boolean isRecordingActive() {
        return mRecordingActive;
    }

    public String getRemoteNumber() {
        return mRemoteAddress;
    }

    /** Returns the far end's name, or "" when unknown. */
    public String getRemoteDisplayName() {
        return mRemoteDisplayName;
    }

    public int getLineAppearanceId() {
        return mLineAppearanceId;
    }

    /** Returns the owner of the bridged line this call is on, or "" for the user's own line. */
    public String getLineAppearanceOwnerAddress() {
        return mLineAppearanceOwnerAddress;
    }

    /** Returns the conference this call has become, or null. */
    public Conference getConference() {
        return mConference;
    }

    public boolean isAudioMuted() {
        return mAudioMuted;
    }

    /** Allowed for a bridged call that is active or held on another station. */
    public Capability getJoinCapability() {
        return allowedIf(mRemote && (mState == CallState.ESTABLISHED || mState == CallState.HELD));
    }

    /** Allowed for a local held call. */
    public Capability getUnholdCapability() {
        return allowedIf(!mRemote && mState == CallState.HELD);
    }

    public void addListener(CallListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(CallListener listener) {
        mListeners.remove(listener);
    }

    /** Sets the address an outgoing call dials. */
    public void setRemoteAddress(String remoteAddress) {
        final String previous = mRemoteAddress;
        final String current = remoteAddress == null ? "" : remoteAddress;
        mRemoteAddress = current;
        if (!previous.equals(current)) {
            notifyListeners(l -> l.onCallRemoteAddressChanged(this, previous, current));
        }
    }

    /**
     * Places an outgoing call: the far end rings, then answers after the service's answer delay
     * (or when {@link #simulateFarEndAnswer()} is called).
     */
    public void start() {
        if (mStarted || mIncoming || mState != CallState.INITIATING) {
            Log.w(TAG, "start: call " + mCallId + " cannot be started in state " + mState);
            return;
        }
        mStarted = true;
        if (mRemoteAddress.isEmpty()) {
            mState = CallState.FAILED;
            final CallException error = new CallException(CallError.INVALID_STATE, "No remote address");
            notifyListeners(l -> l.onCallFailed(this, error));
            mService.removeCall(this, CallEndReason.ENDED_LOCALLY);
            return;
        }
        mService.holdOtherCalls(this);
        mService.updateActiveCall();
        notifyListeners(l -> l.onCallStarted(this));
        mService.post(() -> {
            if (mState == CallState.INITIATING) {
                mState = CallState.REMOTE_ALERTING;
                notifyNow(l -> l.onCallRemoteAlerting(this, false));
                mService.scheduleFarEndAnswer(this);
            }
        });
    }

    /** Answers a ringing call (an incoming call, or a bridged call alerting here). */
    public void accept() {
        if (mState != CallState.ALERTING && mState != CallState.IGNORED) {
            Log.w(TAG, "accept: call " + mCallId + " is not ringing");
            return;
        }
        mRemote = false;
        establish();
    }

    /** Rejects a ringing call. */
    public void deny() {
        if (mState != CallState.ALERTING && mState != CallState.IGNORED) {
            Log.w(TAG, "deny: call " + mCallId + " is not ringing");
            return;
        }
        notifyListeners(l -> l.onCallDenied(this));
        mService.removeCall(this, CallEndReason.DENIED);
    }

    /** Silences a ringing call without rejecting it; it stays among the ignored calls. */
    public void ignore() {
        if (mState != CallState.ALERTING) {
            Log.w(TAG, "ignore: call " + mCallId + " is not ringing");
            return;
        }
        mState = CallState.IGNORED;
        notifyListeners(l -> l.onCallIgnored(this));
    }

    /** Ends the call. */
    public void end() {
        if (mState == CallState.ENDED || mState == CallState.FAILED) {
            return;
        }
        mService.removeCall(this, CallEndReason.ENDED_LOCALLY);
    }

    /** Puts a local established call on hold. */
    public void hold(CallCompletionHandler handler) {
        if (mRemote || mState != CallState.ESTABLISHED) {
            fail(handler, "Only an established call can be held");
            return;
        }
        holdNow();
        succeed(handler);
    }

    /** Takes a local held call off hold; other established calls go on hold. */
    public void unhold(CallCompletionHandler handler) {
        if (!getUnholdCapability().isAllowed()) {
            fail(handler, "Only a held call can be unheld");
            return;
        }
        mService.holdOtherCalls(this);
        mState = CallState.ESTABLISHED;
        mService.updateActiveCall();
        notifyListeners(l -> l.onCallUnheld(this));
        succeed(handler);
    }

    /** Joins a bridged call that is active on another station; it becomes a local call. */
    public void join(CallCompletionHandler handler) {
        if (!getJoinCapability().isAllowed()) {
            fail(handler, "Only a bridged call active elsewhere can be joined");
            return;
        }
        mRemote = false;
        mService.holdOtherCalls(this);
        mState = CallState.ESTABLISHED;
        mEstablishedTime = System.currentTimeMillis();
        mService.updateActiveCall();
        notifyListeners(l -> l.onCallJoined(this));
        succeed(handler);
    }

    /** Hands the far end of a local established or held call over to the destination. */
    public void transfer(String destination, CallCompletionHandler handler) {
        if (mRemote || (mState != CallState.ESTABLISHED && mState != CallState.HELD)
                || destination == null || destination.isEmpty()) {
            fail(handler, "Transfer needs an established or held call and a destination");
            return;
        }
        mState = CallState.TRANSFERRING;
        succeed(handler);
        mService.removeCall(this, CallEndReason.TRANSFERRED);
    }

    /**
     * Merges another local established or held call into this one, which becomes (or stays) a
     * conference; the other call ends.
     */
    public void conference(Call other, CallCompletionHandler handler) {
        if (other == null || other == this || mRemote || other.mRemote
                || !isConnected() || !other.isConnected()) {
            fail(handler, "Only two local connected calls can be merged");
            return;
        }
        Conference conference = becomeConference(null);
        boolean wasHeld = mState == CallState.HELD;
        mState = CallState.ESTABLISHED;
        // Only the other call can have been established, and it ends here.
        mService.removeCall(other, CallEndReason.MERGED_INTO_CONFERENCE);
        if (wasHeld) {
            notifyListeners(l -> l.onCallUnheld(this));
        }
        conference.addParticipant(other.displayNameOrAddress(), other.mRemoteAddress, false);
        succeed(handler);
    }

    /** Adds video to a local established call; its listeners hear of its video channel. */
    public void addVideo(CallCompletionHandler handler) {
        if (mRemote || mState != CallState.ESTABLISHED || !mVideoChannels.isEmpty()) {
            fail(handler, "Video is added to an established call without video");
            return;
        }
        mVideoChannels.add(new VideoChannel());
        notifyVideoChannelsUpdated();
        succeed(handler);
    }

    /** Removes the video of a local connected call; its listeners hear it has no video channel. */
    public void removeVideo(CallCompletionHandler handler) {
        if (mRemote || !isConnected()) {
            fail(handler, "Video is removed from a connected call");
            return;
        }
        mVideoChannels.clear();
        notifyVideoChannelsUpdated();
        succeed(handler);
    }

    /** Mutes or unmutes the microphone on this call. */
    public void setAudioMuted(final boolean muted) {
        if (mAudioMuted != muted) {
            mAudioMuted = muted;
            notifyListeners(l -> l.onCallAudioMuteStatusChanged(this, muted));
        }
    }

    /** Records this call or stops recording it (the recording feature of the server). */
    public void setRecordingActive(final boolean recording) {
        if (mRecordingActive != recording) {
            mRecordingActive = recording;
            notifyListeners(l -> l.onCallRecordingStateChanged(this, recording));
        }
    }

    /** Far end: answers an outgoing call that rings there. */
    public void simulateFarEndAnswer() {
        if (mState == CallState.REMOTE_ALERTING) {
            establish();
        }
    }

    /** Far end: hangs up. */
    public void simulateFarEndHangup() {
        if (mState != CallState.ENDED && mState != CallState.FAILED) {
            mService.removeCall(this, CallEndReason.ENDED_REMOTELY);
        }
    }

    /** Far end: the other station holds this bridged call. */
    public void simulateHeldElsewhere() {
        if (mRemote && mState == CallState.ESTABLISHED) {
            holdNow();
        }
    }

    /** Far end: the call is to a conference server, which makes it a conference with this subject. */
    public Conference simulateConferenceStarted(String subject) {
        return becomeConference(subject);
    }

    long getCreationTime() {
        return mCreationTime;
    }

    /** Returns when the call was answered, or 0 if it never was. */
    long getEstablishedTime() {
        return mEstablishedTime;
    }

    void setState(CallState state) {
        mState = state;
    }

    /** Puts this call on hold and tells its listeners. */
    void holdNow() {
        mState = CallState.HELD;
        notifyListeners(l -> l.onCallHeld(this));
    }

    String displayNameOrAddress() {
        return mRemoteDisplayName.isEmpty() ? mRemoteAddress : mRemoteDisplayName;
    }

    /** Tells the listeners later, on the main looper. */
    void notifyListeners(final Consumer<CallListener> event) {
        mService.post(() -> notifyNow(event));
    }

    private void notifyNow(Consumer<CallListener> event) {
        for (CallListener listener : mListeners) {
            event.accept(listener);
        }
    }

    private void notifyVideoChannelsUpdated() {
        final List<VideoChannel> channels = new ArrayList<>(mVideoChannels);
        notifyListeners(l -> l.onCallVideoChannelsUpdated(this, channels));
    }

    private boolean isConnected() {
        return mState == CallState.ESTABLISHED || mState == CallState.HELD;
    }

    private void establish() {
        mService.holdOtherCalls(this);
        mState = CallState.ESTABLISHED;
        mEstablishedTime = System.currentTimeMillis();
        mService.updateActiveCall();
        notifyListeners(l -> l.onCallEstablished(this));
    }

    private Conference becomeConference(String subject) {
        if (mConference == null) {
            // Told first, so listeners that start watching the conference then hear of its
            // participants.
            mConference = new Conference(subject == null ? "" : subject);
            notifyListeners(l -> l.onCallConferenceStatusChanged(this, true));
            String user = mService.getUserAddress();
            mConference.addParticipant(user, user, true);
            if (subject == null) {
                mConference.addParticipant(displayNameOrAddress(), mRemoteAddress, false);
            }
            mConference.simulateStarted();
        }
        return mConference;
    }

    private void succeed(CallCompletionHandler handler) {
        if (handler != null) {
            mService.post(handler::onSuccess);
        }
    }

    private void fail(CallCompletionHandler handler, String reason) {
        Log.w(TAG, "call " + mCallId + " in state " + mState + ": " + reason);
        if (handler != null) {
            final CallException error = new CallException(CallError.INVALID_STATE, reason);
            mService.post(() -> handler.onError(error));
        }
    }

    private static Capability allowedIf(boolean allowed) {
        return allowed ? new Capability() : new Capability(CapabilityDenialReason.INVALID_STATE);
    }
}
