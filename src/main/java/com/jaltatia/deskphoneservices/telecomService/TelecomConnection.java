/*
 * Connects one SDK call to Android's Telecom in both directions. The constructor starts listening
 * to the call and, for a ringing call, records itself in the static mLastIncomingCall that other
 * code in the package reads. After that, SDK events move the Telecom state through dialing,
 * active, held and disconnected. Telecom's requests go out through notifyListeners to the
 * listeners of the service held by TelecomServiceLibrary. Every SDK end, failure, denial or ignore
 * goes through disconnect, which clears the static reference, stops listening and destroys the
 * connection, so no later event is acted on.
 */
package com.jaltatia.deskphoneservices.telecomService;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.telecom.TelecomManager;

import com.jaltatia.clientservices.call.AllowedVideoDirection;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallPrecedenceLevel;
import com.jaltatia.clientservices.call.CallPreemptionReason;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.VideoChannel;
import com.jaltatia.deskphoneservices.Log;

import java.util.List;
import java.util.Map;

/**
 * A Telecom connection for one SDK call. It mirrors the call's state into Telecom and passes
 * Telecom's requests (answer, reject, end, hold, resume) to the Telecom service's listeners.
 */
public class TelecomConnection extends Connection implements CallListener {
    private static final String TAG = TelecomConnection.class.getSimpleName();

    /** The ringing incoming connection that going off hook answers, or null. */
    static TelecomConnection mLastIncomingCall;

    /** The SDK call this connection stands for. */
    Call mCall;

    /**
     * Used only by onCallCreated, to reach TelecomManager and to build the phone account handle.
     */
    private final Context mContext;

    /**
     * Creates the connection of a call and starts following its state.
     *
     * @param isOutgoing true for a call this phone places (or one joined or answered without a
     *                   ringing connection), false for a ringing incoming call
     */
    public TelecomConnection(Context context, Call call, boolean isOutgoing) {
        Log.d(TAG + ":constructor callId=" + (call == null ? "null" : call.getCallId()) + " isOutgoing=" + isOutgoing);
        mContext = context;
        mCall = call;
        // Self-managed means the app shows its own call UI; this matches the self-managed phone
        // account that TelecomServiceUtils registers.
        setConnectionProperties(PROPERTY_SELF_MANAGED);
        setAudioModeIsVoip(true);
        // A null call can't be followed, so the connection is failed and destroyed at once. mCall
        // stays null, which makes notifyListeners and onStateChanged do nothing for it.
        if (call == null) {
            setDisconnected(new DisconnectCause(DisconnectCause.ERROR));
            destroy();
            return;
        }
        // With no remote number the address is left unset rather than built from null.
        String number = call.getRemoteNumber();
        if (number != null) {
            setAddress(Uri.fromParts("tel", number, null), TelecomManager.PRESENTATION_ALLOWED);
        }
        // From here on, SDK call events arrive in the callbacks below; disconnect removes this
        // listener again.
        call.addListener(this);
        if (!isOutgoing) {
            setRinging();
            // This replaces any earlier connection in the static slot, so only the latest ringing
            // incoming connection is kept there.
            mLastIncomingCall = this;
        }
    }

    /**
     * Asks Telecom to place the connection of an outgoing call; Telecom then takes it through
     * {@link TelecomConnectionService#onCreateOutgoingConnection}.
     */
    void onCallCreated(Call call) {
        Log.d(TAG + ":onCallCreated callId=" + call.getCallId() + " state=" + call.getState());
        // A call that is already established when it is reported goes straight to active; every
        // other state starts as dialing.
        if (call.getState() == CallState.ESTABLISHED) {
            setActive();
        } else {
            setDialing();
        }
        TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
        // Without a TelecomManager the state set above remains, but Telecom is never asked to
        // place the call.
        if (telecomManager == null) {
            Log.e(TAG + ":onCallCreated: no TelecomManager");
            return;
        }
        Bundle extras = new Bundle();
        // The extra names the app's own phone account, so Telecom takes the request through this
        // app's connection service.
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                TelecomServiceUtils.createPhoneAccountHandle(mContext, TelecomServiceUtils.getAccountName()));
        // Uri.fromParts rejects a null part, so a missing number becomes an empty one and the URI
        // carries no digits.
        String number = call.getRemoteNumber() == null ? "" : call.getRemoteNumber();
        try {
            telecomManager.placeCall(Uri.fromParts("tel", number, null), extras);
        } catch (Exception e) {
            Log.e(TAG + ":Can not placeCall since " + e.getMessage());
        }
    }

    /** Tells the Telecom service's listeners of a request from Telecom. */
    private void notifyListeners(Request request) {
        // The service is looked up on every request, so once TelecomServiceLibrary.stop clears it,
        // requests are dropped quietly. A connection made for a null call is skipped too.
        TelecomService service = TelecomServiceLibrary.mTelecomService;
        if (service == null || mCall == null) {
            return;
        }
        // Each registered listener receives the same request, one after another in the set's
        // iteration order.
        for (TelecomServiceEventListener listener : service.mTelecomServiceEventListeners) {
            switch (request) {
                case ANSWER:
                    listener.onAnswerRequested(mCall);
                    break;
                case REJECT:
                    listener.onRejectRequested(mCall);
                    break;
                case DISCONNECT:
                    listener.onDisconnectRequested(mCall);
                    break;
                case HOLD:
                    listener.onHoldRequested(mCall);
                    break;
                case UNHOLD:
                    listener.onUnholdRequested(mCall);
                    break;
            }
        }
    }

    /**
     * The five kinds of Telecom request; the switch in notifyListeners maps each one to its own
     * TelecomServiceEventListener method.
     */
    private enum Request { ANSWER, REJECT, DISCONNECT, HOLD, UNHOLD }

    /** Ends this connection with the given cause and stops following the call. */
    private void disconnect(int cause) {
        Log.d(TAG + ":disconnect cause=" + cause);
        // The static slot is cleared only if it still points here, so a newer ringing connection
        // recorded by another constructor is kept.
        if (mLastIncomingCall == this) {
            mLastIncomingCall = null;
        }
        if (mCall != null) {
            // Stops further SDK events from changing a connection that is about to be destroyed.
            mCall.removeListener(this);
        }
        // The cause is set before destroy, so Telecom sees why the connection ended.
        setDisconnected(new DisconnectCause(cause));
        destroy();
    }

    /** A ringing incoming connection made active (the phone going off hook) answers its call. */
    @Override
    public void onStateChanged(int state) {
        // The setActive call in onCallEstablished also reaches here. The ALERTING check keeps that
        // path from sending a second ANSWER once the SDK call has left ALERTING, and outgoing
        // calls never match because isIncoming is false.
        if (state == STATE_ACTIVE && mCall != null && mCall.isIncoming() && mCall.getState() == CallState.ALERTING) {
            notifyListeners(Request.ANSWER);
        }
    }

    // Requests from Telecom

    @Override
    public void onAnswer() {
        Log.d(TAG + ":onAnswer");
        // Telecom's requests are only forwarded to listeners. The Telecom state changes later,
        // when the SDK reports the outcome through the call events below.
        notifyListeners(Request.ANSWER);
    }

    @Override
    public void onAnswer(int videoState) {
        // The requested video state is ignored, so both forms of answer send the same ANSWER
        // request.
        onAnswer();
    }

    @Override
    public void onReject() {
        Log.d(TAG + ":onReject");
        notifyListeners(Request.REJECT);
    }

    @Override
    public void onDisconnect() {
        Log.d(TAG + ":onDisconnect");
        notifyListeners(Request.DISCONNECT);
    }

    @Override
    public void onAbort() {
        Log.d(TAG + ":onAbort");
        // An abort is handled exactly like a disconnect request.
        notifyListeners(Request.DISCONNECT);
    }

    @Override
    public void onHold() {
        Log.d(TAG + ":onHold");
        // Hold is only requested here; setOnHold happens in onCallHeld once the SDK reports the
        // call as held.
        notifyListeners(Request.HOLD);
    }

    @Override
    public void onUnhold() {
        Log.d(TAG + ":onUnhold");
        notifyListeners(Request.UNHOLD);
    }

    // Events of the SDK call

    @Override
    public void onCallStarted(Call call) {
        setDialing();
    }

    @Override
    public void onCallRemoteAlerting(Call call, boolean hasEarlyMedia) {
        // Worked example: if hasEarlyMedia is false, Telecom is asked to play ringback. If it is
        // true, ringback is turned off.
        setRingbackRequested(!hasEarlyMedia);
    }

    @Override
    public void onCallEstablished(Call call) {
        Log.d(TAG + ":onCallEstablished callId=" + call.getCallId());
        // Once established, the call no longer rings, so it is dropped from the static slot.
        if (mLastIncomingCall == this) {
            mLastIncomingCall = null;
        }
        // Turns off any ringback requested in onCallRemoteAlerting before the connection goes
        // active.
        setRingbackRequested(false);
        setActive();
    }

    @Override
    public void onCallJoined(Call call) {
        setActive();
    }

    @Override
    public void onCallHeld(Call call) {
        setOnHold();
    }

    @Override
    public void onCallUnheld(Call call) {
        setActive();
    }

    @Override
    public void onCallEnded(Call call, CallEndReason reason) {
        Log.d(TAG + ":onCallEnded callId=" + call.getCallId() + " reason=" + reason);
        // Worked example: an incoming call that ends while its connection is still STATE_RINGING
        // reports MISSED. An incoming call ended after being answered, or any outgoing call,
        // reports LOCAL.
        disconnect(call.isIncoming() && getState() == STATE_RINGING ? DisconnectCause.MISSED : DisconnectCause.LOCAL);
    }

    @Override
    public void onCallFailed(Call call, CallException error) {
        Log.d(TAG + ":onCallFailed callId=" + call.getCallId());
        // Any SDK failure ends the connection with the ERROR cause, whatever the exception says.
        disconnect(DisconnectCause.ERROR);
    }

    @Override
    public void onCallDenied(Call call) {
        // Denied and ignored calls both end as REJECTED.
        disconnect(DisconnectCause.REJECTED);
    }

    @Override
    public void onCallIgnored(Call call) {
        disconnect(DisconnectCause.REJECTED);
    }

    @Override
    public void onCallRemoteAddressChanged(Call call, String previousAddress, String newAddress) {
        // A null new address keeps the previously set one.
        if (newAddress != null) {
            setAddress(Uri.fromParts("tel", newAddress, null), TelecomManager.PRESENTATION_ALLOWED);
        }
    }

    /**
     * The callbacks from here to the end of the class leave the connection unchanged; none of
     * these events is mirrored into Telecom.
     */
    @Override
    public void onCallLongHoldTimeExpired(Call call) {
    }

    @Override
    public void onCallRedirected(Call call) {
    }

    @Override
    public void onCallQueued(Call call) {
    }

    @Override
    public void onCallHeldRemotely(Call call) {
    }

    @Override
    public void onCallUnheldRemotely(Call call) {
    }

    @Override
    public void onCallAudioMuteStatusChanged(Call call, boolean isMuted) {
    }

    @Override
    public void onCallSpeakerSilenceStatusChanged(Call call, boolean isSilenced) {
    }

    @Override
    public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels) {
    }

    @Override
    public void onCallIncomingVideoAddRequestReceived(Call call) {
    }

    @Override
    public void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel addedVideoChannel) {
    }

    @Override
    public void onCallIncomingVideoAddRequestDenied(Call call) {
    }

    @Override
    public void onCallIncomingVideoAddRequestTimedOut(Call call) {
    }

    @Override
    public void onCallConferenceStatusChanged(Call call, boolean isConferenceCall) {
    }

    @Override
    public void onCallCapabilitiesChanged(Call call) {
    }

    @Override
    public void onCallServiceAvailable(Call call) {
    }

    @Override
    public void onCallServiceUnavailable(Call call) {
    }

    @Override
    public void onCallParticipantMatchedContactsChanged(Call call) {
    }

    @Override
    public void onCallDigitCollectionPlayDialTone(Call call) {
    }

    @Override
    public void onCallDigitCollectionCompleted(Call call) {
    }

    @Override
    public void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel previousLevel) {
    }

    @Override
    public void onCallPreempted(Call call, CallPreemptionReason reason, boolean wasCallPrecedenceEnabled) {
    }

    @Override
    public void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection allowedVideoDirection) {
    }

    @Override
    public void onCallExtraPropertiesChanged(Call call, Map<String, String> properties) {
    }

    @Override
    public void onCallRecordingStateChanged(Call call, boolean isRecording) {
    }
}
