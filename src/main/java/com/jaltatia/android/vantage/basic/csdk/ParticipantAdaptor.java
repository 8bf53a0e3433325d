/*
 * Turns the conference participants of a call, looked up by call id through SDKManager's call
 * adaptor, into RosterItem rows for the UI, and relays participant media changes to one registered
 * ParticipantAdaptorListener. getParticipantsList can also subscribe this adaptor to every
 * participant, after which the SDK invokes the ActiveParticipantListener callbacks below;
 * removeParticipantsListeners detaches it again for the same call id. Only video and audio status
 * changes reach the UI listener, as a display name and a muted flag; every other participant event
 * is just logged.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.util.Log;

import com.jaltatia.android.vantage.basic.model.RosterItem;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.conference.ActiveParticipant;
import com.jaltatia.clientservices.call.conference.ActiveParticipantListener;
import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.call.conference.ParticipantConnectionStatus;
import com.jaltatia.clientservices.call.conference.ParticipantMediaStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ParticipantAdaptor implements ActiveParticipantListener {
    private final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Held weakly so this adaptor does not keep the UI object alive; once that object is
     * collected, media callbacks are skipped without error.
     */
    private WeakReference<ParticipantAdaptorListener> mUiObj;

    /**
     * Replaces any earlier listener, so at most one UI object receives participant updates at a
     * time.
     */
    public void registerListener(ParticipantAdaptorListener uiObj) {
        mUiObj = new WeakReference<>(uiObj);
    }

    /**
     * Builds a "SimpleClass.method" label for log lines from the stack frame at index 3, stripping
     * the package: a frame for class a.b.ParticipantAdaptor and method getParticipantsList gives
     * "ParticipantAdaptor.getParticipantsList". Which method that frame belongs to depends on how
     * many frames the runtime places above the caller.
     */
    private static String getCurrentMethodName()
    {
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        String longClassName = ste.getClassName();
        int index = longClassName.lastIndexOf('.');
        String className = longClassName.substring(index + 1);
        return className + "." + ste.getMethodName();
    }

    /**
     * Returns an empty list when the call id matches no call or the call has no conference.
     * Otherwise it returns one RosterItem per participant, in the set's iteration order, copying
     * the name, address, moderator, server audio-mute, server video-block and local-user flags.
     */
    public List<RosterItem> getParticipantsList(int callId, boolean addListener) {
        List<RosterItem> rosterList = new ArrayList<>();
        Call currentCall = SDKManager.getInstance().getCallAdaptor().getCallByCallId(callId);
        if(currentCall == null || currentCall.getConference() == null)
            return rosterList;

        Set<ActiveParticipant> participants = currentCall.getConference().getParticipants();

        for(ActiveParticipant activeParticipant: participants) {
            Log.d(LOG_TAG,getCurrentMethodName() + " addListener for participant " + activeParticipant.getDisplayName() + " address=" + activeParticipant.getAddress());
            RosterItem item = new RosterItem(
                                activeParticipant.getDisplayName(),
                                activeParticipant.getAddress(),
                                activeParticipant.isModerator(),
                                activeParticipant.isAudioMutedByServer(),
                                activeParticipant.isVideoBlockedByServer(),
                                activeParticipant.isLocalUser());


            rosterList.add(item);
            // Subscribing here is what makes the participant callbacks below fire; a caller
            // passing true should later call removeParticipantsListeners with the same call id.
            if (addListener)
                activeParticipant.addListener(this);
        }

        return rosterList;
    }

    /**
     * Reads the participant set again from the current conference, so listeners come off only
     * participants still present; with no call or conference it does nothing.
     */
    public void removeParticipantsListeners(int callId) {
        Call currentCall = SDKManager.getInstance().getCallAdaptor().getCallByCallId(callId);
        if(currentCall == null || currentCall.getConference() == null)
            return;

        Set<ActiveParticipant> participants = currentCall.getConference().getParticipants();

        for(ActiveParticipant activeParticipant: participants) {
            Log.d(LOG_TAG,getCurrentMethodName() + "removeListener for participant " + activeParticipant.getDisplayName());
            activeParticipant.removeListener(this);
        }
    }

    /**
     * Returns 0 both for an empty conference and when the call or its conference cannot be found,
     * so callers cannot tell those cases apart.
     */
    public int getNumOfParticipants(int callId)
    {
        Call currentCall = SDKManager.getInstance().getCallAdaptor().getCallByCallId(callId);
        int numberOfPart = 0;

        if(currentCall != null && currentCall.getConference() != null) {
            Set<ActiveParticipant> participants = currentCall.getConference().getParticipants();
            numberOfPart = participants.size();
        }

        return numberOfPart;
    }

    /**
     * This handler, and the others below apart from the video and audio status ones, only logs the
     * method label and display name and tells the UI listener nothing.
     */
    @Override
    public void onParticipantApplicantSharingStatusChanged(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantConnectionStatusChanged(Participant participant, ParticipantConnectionStatus participantConnectionStatus) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantSetAsModerator(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantUnsetAsModerator(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantSetAsLecturer(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantUnsetAsLecturer(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantSetAsPresenter(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantUnsetAsPresenter(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantVideoStatusChanged(Participant participant, ParticipantMediaStatus participantMediaStatus) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
        // Reads the field once into a local so the null check and get() act on the same reference
        // even if registerListener swaps it meanwhile.
        WeakReference<ParticipantAdaptorListener> uiRef = mUiObj;
        ParticipantAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
        if(uiObj != null) {
            // Only SEND_RECEIVE counts as unmuted; any other status value, or null, is reported to
            // the UI as video muted.
            boolean isVideoMuted = !(participantMediaStatus == ParticipantMediaStatus.SEND_RECEIVE);
            uiObj.onParticipantVideoStatusChanged(participant.getDisplayName(), isVideoMuted);
        }
    }

    @Override
    public void onParticipantAudioStatusChanged(Participant participant, ParticipantMediaStatus participantMediaStatus) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName() + " audioStatus=" + participantMediaStatus);
        WeakReference<ParticipantAdaptorListener> uiRef = mUiObj;
        ParticipantAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
        if(uiObj != null) {
            // Same rule as video: anything but SEND_RECEIVE is sent as audio muted, keyed only by
            // display name.
            boolean isAudioMuted = !(participantMediaStatus == ParticipantMediaStatus.SEND_RECEIVE);
            uiObj.onParticipantAudioStatusChanged(participant.getDisplayName(), isAudioMuted);
        }
    }

    @Override
    public void onParticipantHandRaised(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantHandLowered(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantCameraRemoteControlSupportChanged(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }

    @Override
    public void onParticipantMatchedContactsChanged(Participant participant) {
        Log.d(LOG_TAG,getCurrentMethodName() + " " + participant.getDisplayName());
    }
}
