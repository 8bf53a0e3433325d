/*
 * Implements the CallListener callbacks as stubs that only write their method name to the debug
 * log, so a subclass can override just the events it needs. No callback reads the call or its
 * arguments, keeps state or calls back into the call. onCallLongHoldTimeExpired does not even log.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.util.Log;

import com.jaltatia.clientservices.call.AllowedVideoDirection;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallPrecedenceLevel;
import com.jaltatia.clientservices.call.CallPreemptionReason;
import com.jaltatia.clientservices.call.VideoChannel;

import java.util.List;
import java.util.Map;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
public class SimpleCallListenerImpl implements CallListener {

    /**
     * Built from the simple class name in a static field, so every entry from these stubs is filed
     * under SimpleCallListenerImpl, even when a subclass inherits a stub.
     */
    private static final String TAG = SimpleCallListenerImpl.class.getSimpleName();

    @Override
    public void onCallStarted(Call call) {
        Log.d(TAG, "onCallStarted: ");
    }

    /**
     * The only callback here with an empty body; it writes nothing to the log.
     */
    @Override
    public void onCallLongHoldTimeExpired(Call call) {

    }

    /**
     * hasEarlyMedia is ignored; as in all these stubs, only the method name reaches the log, not
     * the call or its state.
     */
    @Override
    public void onCallRemoteAlerting(Call call, boolean hasEarlyMedia) {
        Log.d(TAG, "onCallRemoteAlerting: ");
    }

    @Override
    public void onCallRedirected(Call call) {
        Log.d(TAG, "onCallRedirected: ");
    }

    @Override
    public void onCallQueued(Call call) {
        Log.d(TAG, "onCallQueued: ");
    }

    @Override
    public void onCallEstablished(Call call) {
        Log.d(TAG, "onCallEstablished: ");
    }

    @Override
    public void onCallRemoteAddressChanged(Call call, String previousAddress, String newAddress) {
        Log.d(TAG, "onCallRemoteAddressChanged: ");
    }

    @Override
    public void onCallHeld(Call call) {
        Log.d(TAG, "onCallHeld: ");
    }

    @Override
    public void onCallUnheld(Call call) {
        Log.d(TAG, "onCallUnheld: ");
    }

    @Override
    public void onCallHeldRemotely(Call call) {
        Log.d(TAG, "onCallHeldRemotely: ");
    }

    @Override
    public void onCallUnheldRemotely(Call call) {
        Log.d(TAG, "onCallUnheldRemotely: ");
    }

    @Override
    public void onCallJoined(Call call) {
        Log.d(TAG, "onCallJoined: ");
    }

    /**
     * The end reason is dropped; a subclass that needs it must override this method.
     */
    @Override
    public void onCallEnded(Call call, CallEndReason reason) {
        Log.d(TAG, "onCallEnded: ");
    }

    /**
     * The CallException is not logged, so a failure shows up only as the bare method name.
     */
    @Override
    public void onCallFailed(Call call, CallException error) {
        Log.d(TAG, "onCallFailed: ");
    }

    @Override
    public void onCallDenied(Call call) {
        Log.d(TAG, "onCallDenied: ");
    }

    @Override
    public void onCallIgnored(Call call) {
        Log.d(TAG, "onCallIgnored: ");
    }

    @Override
    public void onCallAudioMuteStatusChanged(Call call, boolean isMuted) {
        Log.d(TAG, "onCallAudioMuteStatusChanged: ");
    }

    @Override
    public void onCallSpeakerSilenceStatusChanged(Call call, boolean isSilenced) {
        Log.d(TAG, "onCallSpeakerSilenceStatusChanged: ");
    }

    /**
     * The channel list is neither read nor stored.
     */
    @Override
    public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels) {
        Log.d(TAG, "onCallVideoChannelsUpdated: ");
    }

    @Override
    public void onCallIncomingVideoAddRequestReceived(Call call) {
        Log.d(TAG, "onCallIncomingVideoAddRequestReceived: ");
    }

    @Override
    public void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel addedVideoChannel) {
        Log.d(TAG, "onCallIncomingVideoAddRequestAccepted: ");
    }

    @Override
    public void onCallIncomingVideoAddRequestDenied(Call call) {
        Log.d(TAG, "onCallIncomingVideoAddRequestDenied: ");
    }

    @Override
    public void onCallIncomingVideoAddRequestTimedOut(Call call) {
        Log.d(TAG, "onCallIncomingVideoAddRequestTimedOut: ");
    }

    @Override
    public void onCallConferenceStatusChanged(Call call, boolean isConferenceCall) {
        Log.d(TAG, "onCallConferenceStatusChanged: ");
    }

    @Override
    public void onCallCapabilitiesChanged(Call call) {
        Log.d(TAG, "onCallCapabilitiesChanged: ");
    }

    @Override
    public void onCallServiceAvailable(Call call) {
        Log.d(TAG, "onCallServiceAvailable: ");
    }

    @Override
    public void onCallServiceUnavailable(Call call) {
        Log.d(TAG, "onCallServiceUnavailable: ");
    }

    @Override
    public void onCallParticipantMatchedContactsChanged(Call call) {
        Log.d(TAG, "onCallParticipantMatchedContactsChanged: ");
    }

    @Override
    public void onCallDigitCollectionPlayDialTone(Call call) {
        Log.d(TAG, "onCallDigitCollectionPlayDialTone: ");
    }

    @Override
    public void onCallDigitCollectionCompleted(Call call) {
        Log.d(TAG, "onCallDigitCollectionCompleted: ");
    }

    @Override
    public void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel previousLevel) {
        Log.d(TAG, "onCallPrecedenceLevelChanged: ");
    }

    @Override
    public void onCallPreempted(Call call, CallPreemptionReason reason, boolean wasCallPrecedenceEnabled) {
        Log.d(TAG, "onCallPreempted: ");
    }

    @Override
    public void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection allowedVideoDirection) {
        Log.d(TAG, "onCallAllowedVideoDirectionChanged: ");
    }

    /**
     * The extra-properties map is not read.
     */
    @Override
    public void onCallExtraPropertiesChanged(Call call, Map<String, String> map) {
        Log.d(TAG, "onCallExtraPropertiesChanged: ");
    }

    /**
     * The recording flag is ignored, as are the boolean flags passed to the mute, silence and
     * conference callbacks.
     */
    @Override
    public void onCallRecordingStateChanged(Call call, boolean b) {
        Log.d(TAG, "onCallRecordingStateChanged: ");
    }

}
