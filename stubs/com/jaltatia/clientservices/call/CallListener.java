// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

import java.util.List;
import java.util.Map;

/** Hears of the state changes of one {@link Call}. */
public interface CallListener {
    void onCallStarted(Call call);

    void onCallLongHoldTimeExpired(Call call);

    void onCallRemoteAlerting(Call call, boolean hasEarlyMedia);

    void onCallRedirected(Call call);

    void onCallQueued(Call call);

    void onCallEstablished(Call call);

    void onCallRemoteAddressChanged(Call call, String previousAddress, String newAddress);

    void onCallHeld(Call call);

    void onCallUnheld(Call call);

    void onCallHeldRemotely(Call call);

    void onCallUnheldRemotely(Call call);

    void onCallJoined(Call call);

    void onCallEnded(Call call, CallEndReason reason);

    void onCallFailed(Call call, CallException error);

    void onCallDenied(Call call);

    void onCallIgnored(Call call);

    void onCallAudioMuteStatusChanged(Call call, boolean isMuted);

    void onCallSpeakerSilenceStatusChanged(Call call, boolean isSilenced);

    void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels);

    void onCallIncomingVideoAddRequestReceived(Call call);

    void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel addedVideoChannel);

    void onCallIncomingVideoAddRequestDenied(Call call);

    void onCallIncomingVideoAddRequestTimedOut(Call call);

    void onCallConferenceStatusChanged(Call call, boolean isConferenceCall);

    void onCallCapabilitiesChanged(Call call);

    void onCallServiceAvailable(Call call);

    void onCallServiceUnavailable(Call call);

    void onCallParticipantMatchedContactsChanged(Call call);

    void onCallDigitCollectionPlayDialTone(Call call);

    void onCallDigitCollectionCompleted(Call call);

    void onCallPrecedenceLevelChanged(Call call, CallPrecedenceLevel previousLevel);

    void onCallPreempted(Call call, CallPreemptionReason reason, boolean wasCallPrecedenceEnabled);

    void onCallAllowedVideoDirectionChanged(Call call, AllowedVideoDirection allowedVideoDirection);

    void onCallExtraPropertiesChanged(Call call, Map<String, String> properties);

    void onCallRecordingStateChanged(Call call, boolean isRecording);
}
