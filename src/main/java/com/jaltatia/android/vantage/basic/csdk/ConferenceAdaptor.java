/*
 * Tracks the conference of each call by mapping it to that call's id. It listens for the SDK's
 * conference events and turns the few the UI cares about into calls on one
 * ConferenceAdaptorListener: the participant count, the first active talker, the subject, a
 * passcode prompt and passcode errors. Most other events are only logged. A call must pass through
 * addListener before its events carry a call id, and through removeListener when it ends. The
 * participant adaptor from SDKManager is attached to participants as they join and detached as
 * they leave or when the conference is released, and sendPasscode drives the passcode step
 * asynchronously.
 */
package com.jaltatia.android.vantage.basic.csdk;

import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.ConferenceConnectionError;
import com.jaltatia.clientservices.call.conference.ActiveParticipant;
import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.call.conference.ConferenceEncryptionStatus;
import com.jaltatia.clientservices.call.conference.ConferenceListener;
import com.jaltatia.clientservices.call.conference.ConferenceRecordingStatus;
import com.jaltatia.clientservices.call.conference.ConferenceStreamingStatus;
import com.jaltatia.clientservices.call.conference.DroppedParticipant;
import com.jaltatia.clientservices.call.conference.PendingParticipant;
import com.jaltatia.clientservices.call.conference.VideoLayout;
import com.jaltatia.clientservices.common.DataCollectionChangeType;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This CSDK wrapper acts as a {@link ConferenceListener}. It gets notified by the arrival of events
 * from CSDK and forwards this information to the registered {@link ConferenceAdaptorListener}.
 */

public class ConferenceAdaptor implements ConferenceListener {

    /**
     * Built from the runtime class, so a subclass would log under its own simple name rather than
     * "ConferenceAdaptor".
     */
    private final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Holds the single UI listener weakly, so this adaptor does not keep a closed screen alive; it
     * is null until registerListener runs, and every forwarding handler checks both the reference
     * and its target before use.
     */
    private WeakReference<ConferenceAdaptorListener> mUiObj;

    /**
    * Use HashMap to get the relation between call ID and conference
    */
    HashMap<Conference, Integer> conferenceMap = new HashMap<Conference, Integer>();

    /**
     * Starts listening to the conference of the given call, if it has one that is not yet tracked.
     *
     * @param call
     */
    public void addListener(Call call) {
        // Calls without a conference are ignored, so a plain two-party call never enters
        // conferenceMap.
        Conference conference = call.getConference();
        // The map lookup guards against double registration: calling addListener again for the
        // same conference adds neither a second mapping nor a second listener, so events are not
        // delivered twice.
        if (conference != null && conferenceMap.get(conference) == null) {
            Log.d(LOG_TAG, getCurrentMethodName() + " call ID:" + call.getCallId());
            // The call id is stored before this adaptor is registered, so any handler that later
            // looks up this conference finds its id.
            conferenceMap.put(conference, call.getCallId());
            conference.addListener(this);
        }
    }

    /**
     * For removing the current listener from the call/conference. This method should be called when call has ended
     * or when for some reason it no longer needs to listen for events from the call/conference.
     * The participant listeners of the conference are removed as well.
     *
     * @param call
     */
    public void removeListener(Call call) {
        // Meant for the end of a call; it undoes addListener and also detaches the participant
        // adaptor from every participant still present.
        Log.d(LOG_TAG, getCurrentMethodName() + " call ID:" + call.getCallId());
        Conference conference = call.getConference();
        if (conference != null) {
            // The listener is removed and the mapping dropped together; after this the conference
            // no longer has a call id in conferenceMap.
            conference.removeListener(this);
            conferenceMap.remove(conference);
            // Only the participants still listed are detached here; those reported as deleted
            // earlier were already detached in onConferenceParticipantsChanged.
            for (final ActiveParticipant activeParticipant : conference.getParticipants()) {
                Log.d(LOG_TAG, getCurrentMethodName() + "removeListener for participant " + activeParticipant.getDisplayName());
                activeParticipant.removeListener(SDKManager.getInstance().getParticipantAdaptor());
            }
        }
    }

    /**
     * UiObserver will register in order for this class to be able
     * to notify it on any conference events.
     *
     * @param uiObj
     */
    public void registerListener(ConferenceAdaptorListener uiObj) {
        // Each call replaces the previous listener, so only the most recently registered UI object
        // is notified.
        mUiObj = new WeakReference<>(uiObj);
    }

    //////////////////////////////Implemented methods/////////////////////////////////////

    /**
     * gets the name of the method that calls it
     * @return
     */
    private static String getCurrentMethodName() {
        // Index 3 skips the frames of the stack-walking calls and of this helper itself, landing
        // on the method that called getCurrentMethodName; calling it through another helper would
        // shift that frame and log the wrong name.
        StackTraceElement callerStackTraceElement = Thread.currentThread().getStackTrace()[3];

        String qualifiedClassName = callerStackTraceElement.getClassName();
        // With no package, lastIndexOf returns -1 and the +1 keeps the whole class name. For
        // example, "com.jaltatia.android.vantage.basic.csdk.ConferenceAdaptor" called from
        // onConferenceStarted yields "ConferenceAdaptor.onConferenceStarted".
        int classPostfixIndex = qualifiedClassName.lastIndexOf('.');
        return qualifiedClassName.substring(classPostfixIndex + 1) + "." + callerStackTraceElement.getMethodName();
    }

    /**
     * Log-only handler, like many below: the event is recorded but nothing reaches the UI or the
     * call adaptor.
     */
    @Override
    public void onConferenceWaitingToStart(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceStarted(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceCapabilitiesChanged(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
        // Every capability change, not only the first, tells the call adaptor that the conference
        // for the mapped call id is established, so onConferenceEstablished can run several times
        // for one call.
        SDKManager.getInstance().getCallAdaptor().onConferenceEstablished(conferenceMap.get(conference));
    }

    /**
    * @param conference
    * @param changeType
    * @param updatedParticipants
    * This method is run when a new participant has been added in the conference or the participant left the conference.
    */
    @Override
    public void onConferenceParticipantsChanged(final Conference conference,
                                                final DataCollectionChangeType changeType, final List<ActiveParticipant> updatedParticipants) {
        Log.d(LOG_TAG, getCurrentMethodName());
        // Updates to existing participants change neither the set of participants nor the count,
        // so they return before any listener change or UI notification.
        if (changeType == DataCollectionChangeType.ITEMS_UPDATED) {
            return;
        }
        for (ActiveParticipant activeParticipant : updatedParticipants) {
            if (changeType == DataCollectionChangeType.ITEMS_ADDED) {
                Log.d(LOG_TAG, getCurrentMethodName() + " addListener for " + activeParticipant.getDisplayName());
                // Joining participants get the shared participant adaptor so their own events are
                // observed; removeListener and the deleted branch below detach it again.
                activeParticipant.addListener(SDKManager.getInstance().getParticipantAdaptor());
            } else if (changeType == DataCollectionChangeType.ITEMS_DELETED) {
                Log.d(LOG_TAG, getCurrentMethodName() + " removeListener for " + activeParticipant.getDisplayName());
                activeParticipant.removeListener(SDKManager.getInstance().getParticipantAdaptor());
            }
        }
        // Report the updated count of participants in the conference
        WeakReference<ConferenceAdaptorListener> uiRef = mUiObj;
        // The field is read once into a local so the null check and get() act on the same
        // reference, and get() is null once the UI object has been collected.
        ConferenceAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
        if (uiObj != null) {
            // The count comes from the conference's full current list, not from
            // updatedParticipants; if one participant joins a conference now listing five, the UI
            // receives 5, not 1.
            uiObj.onContactsDataChanged(conferenceMap.get(conference),conference.getParticipants().size());
        }
    }

    @Override
    public void onConferenceDroppedParticipantsChanged(final Conference conference,
                                                       final DataCollectionChangeType changeType, final List<DroppedParticipant> droppedParticipants) {
        // Only the first dropped participant's name is logged, and an empty string when the list
        // is empty, so get(0) is never reached on an empty list.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + (droppedParticipants.isEmpty() ? "" : droppedParticipants.get(0).getDisplayName()));
    }

    @Override
    public void onConferencePendingParticipantsChanged(final Conference conference,
                                                       final DataCollectionChangeType changeType, final List<PendingParticipant> pendingParticipants) {
        // Pending participants are logged in the same first-name-only way and not forwarded.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + (pendingParticipants.isEmpty() ? "" : pendingParticipants.get(0).getDisplayName()));
    }

    @Override
    public void onConferenceActiveTalkersChanged(final Conference conference,
                                                 final DataCollectionChangeType changeType, final List<ActiveParticipant> activeTalkers) {
        // The empty check here and in the forwarded value keeps get(0) from running on an empty
        // list when the last talker stops.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + (activeTalkers.isEmpty() ? "" : activeTalkers.get(0).getDisplayName()));
        WeakReference<ConferenceAdaptorListener> uiRef = mUiObj;
        ConferenceAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
        if (uiObj != null) {
            // Only the first active talker's display name reaches the UI; an empty name when none talks.
            uiObj.onConferenceActiveTalkersChanged(conferenceMap.get(conference), activeTalkers.isEmpty() ? "" : activeTalkers.get(0).getDisplayName());
        }
    }

    /**
     * Recent talkers are only logged; the UI follows active talkers alone.
     */
    @Override
    public void onConferenceRecentTalkersChanged(final Conference conference,
                                                 final DataCollectionChangeType changeType, final List<ActiveParticipant> recentTalkers) {
        Log.d(LOG_TAG, getCurrentMethodName() + " " + (recentTalkers.isEmpty() ? "" : recentTalkers.get(0).getDisplayName()));
    }

    @Override
    public void onConferenceLockStatusChanged(final Conference conference, final boolean isLocked) {
        // Lock, continuation, recording, encryption and streaming status changes below are all
        // only logged.
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceContinuationStatusChanged(final Conference conference,
                                                      final boolean isConferenceContinuationAllowed) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceRecordingStatusChanged(final Conference conference,
                                                   final ConferenceRecordingStatus conferenceRecordingStatus) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceEncryptionStatusChanged(final Conference conference,
                                                    final ConferenceEncryptionStatus conferenceEncryptionStatus) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceStreamingStatusChanged(final Conference conference,
                                                   final ConferenceStreamingStatus conferenceStreamingStatus) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceEndTimeChanged(final Conference conference, final Date newEndTime) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceVideoStatusChanged(final Conference conference, final boolean isVideoEnabled) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceLectureModeStatusChanged(final Conference conference, final boolean isLectureModeEnabled) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceEntryExitToneStatusChanged(final Conference conference,
                                                       final boolean isConferenceEntryExitToEnabled) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceSubjectChanged(final Conference conference, final String subject) {
        // Logs the conference's own subject, while the UI below receives the subject argument.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + conference.getSubject());
        WeakReference<ConferenceAdaptorListener> uiRef = mUiObj;
        ConferenceAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
        if (uiObj != null) {
            // Unlike the other callbacks, the UI gets a UICall: the conference is mapped to its
            // call id and the call adaptor resolves that id to its UI model.
            UICall uiCall = SDKManager.getInstance().getCallAdaptor().getUICallByCallId(conferenceMap.get(conference));
            uiObj.onConferenceSubjectChanged(uiCall,subject);
        }
    }

    @Override
    public void onConferenceBrandNameChanged(final Conference conference, final String brandName) {
        // Brand name changes are logged from the conference and not forwarded.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + conference.getBrandName());
    }

    @Override
    public void onConferenceVideoSelfSeeChanged(final Conference conference, final boolean isSelfSeeEnabled) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceDisplayVideoParticipantNameChanged(final Conference conference,
                                                               final boolean isDisplayVideoParticipantNameEnabled) {
        // The display-name flag is the only boolean in these handlers that is logged with its
        // value.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + isDisplayVideoParticipantNameEnabled);
    }

    @Override
    public void onConferenceAlwaysDisplayActiveSpeakerVideoChanged(final Conference conference,
                                                                   final boolean isAlwaysDisplayActiveSpeakerEnabled) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceVideoLayoutChanged(final Conference conference, final VideoLayout videoLayout) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceAvailableVideoLayoutsChanged(final Conference conference,
                                                         final VideoLayout[] videoLayouts) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceHandRaised(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceHandLowered(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    /**
     * Notify user that the conference requires a passcode and that they need to enter the
     * passcode to join the conference.
     * @param conference
     * @param isRequired whether user passcode is required to enter conference.
    * */
    @Override
    public void onConferencePasscodeRequired(final Conference conference, final boolean isRequired) {
        Log.d(LOG_TAG, getCurrentMethodName());
        // The prompt depends on the conference's own passcode flag; the isRequired argument is not
        // read, so the UI is asked for a passcode only while the conference reports one as
        // required.
        if (conference.isPasscodeRequiredToEnterConference()) {
            WeakReference<ConferenceAdaptorListener> uiRef = mUiObj;
            ConferenceAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
            if (uiObj != null) {
                uiObj.onConferencePasscodeRequired(conferenceMap.get(conference));
            }
        }
    }

    /**
     * When user provided a passcode, submit the user provided passcode to the conference and
     * start joining conference.
     * @param callId id of the call whose conference receives the passcode.
     * @param passcode a String corresponding to the user entered passcode.
     * */
    public void sendPasscode(final int callId, final String passcode) {
        // Resolves the id through the call adaptor; an unknown id or a call without a conference
        // returns silently, so the UI gets no error in those cases.
        Call call = SDKManager.getInstance().getCallAdaptor().getCallByCallId(callId);
        if (call == null) {
            return;
        }

        final Conference conference = call.getConference();
        if (conference == null) {
            return;
        }
        // The passcode is sent asynchronously; the handler below runs later, when the SDK reports
        // the outcome.
        conference.sendPasscode(passcode, new CallCompletionHandler() {
            @Override
            public void onSuccess() {
                // Success is only logged; any further progress of the join arrives through the
                // conference events above.
                Log.d(LOG_TAG, "sendPasscode onSuccess");
            }

            @Override
            public void onError(final CallException e) {
                Log.d(LOG_TAG, "sendPasscode onError: " + e.getError());
                // A join waiting for approval is not a failure, so the UI is not told to ask for
                // the passcode again.
                if (e.getError() == CallError.PENDING_APPROVAL) {
                    return;
                }

                // The passcode was not accepted or the join request was denied.
                // Notify UI so user may try again.
                int errorMessage = R.string.conference_passcode_failure_message;
                // The message is chosen from the error: REJECTED shows the join-denied text, and
                // any other error, such as a wrong passcode, keeps the passcode-failure text.
                if (e.getError() == CallError.REJECTED) {
                    errorMessage = R.string.conference_join_request_denied;
                }

                WeakReference<ConferenceAdaptorListener> uiRef = mUiObj;
                ConferenceAdaptorListener uiObj = uiRef != null ? uiRef.get() : null;
                if (uiObj != null) {
                    // The call id is looked up in conferenceMap when the error arrives, not when
                    // the passcode was sent, and the message is passed as a string resource id for
                    // the UI to resolve.
                    uiObj.onConferencePasscodeRequiredError(conferenceMap.get(conference), errorMessage);
                }
            }
        });
    }

    @Override
    public void onConferencePermissionToEnterLockedConferenceRequired(final Conference conference) {
        // Requests for permission to enter a locked conference are only logged; the UI is not
        // asked.
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceServiceAvailable(final Conference conference) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onConferenceServiceUnavailable(final Conference conference,
                                               final ConferenceConnectionError conferenceConnectionError) {
        // The connection error is logged by its enum name only; service loss is not forwarded.
        Log.d(LOG_TAG, getCurrentMethodName() + " " + conferenceConnectionError.name());
    }

    @Override
    public void onConferenceExternalAdmissionStatusChanged(final Conference conference, final boolean isRequired) {
        Log.d(LOG_TAG, getCurrentMethodName());
    }

    @Override
    public void onEventConferenceStatusChanged(final Conference conference, final boolean isEventConferenceEnabled) {
        // Event-conference status is only logged, like the admission and service-availability
        // handlers above.
        Log.d(LOG_TAG, getCurrentMethodName());
    }
}
