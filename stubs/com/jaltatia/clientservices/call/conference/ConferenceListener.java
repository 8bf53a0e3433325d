// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.ConferenceConnectionError;
import com.jaltatia.clientservices.common.DataCollectionChangeType;

import java.util.Date;
import java.util.List;

/** Hears of changes to one {@link Conference}. */
public interface ConferenceListener {
    void onConferenceWaitingToStart(Conference conference);

    void onConferenceStarted(Conference conference);

    void onConferenceCapabilitiesChanged(Conference conference);

    void onConferenceParticipantsChanged(Conference conference, DataCollectionChangeType changeType, List<ActiveParticipant> updatedParticipants);

    void onConferenceDroppedParticipantsChanged(Conference conference, DataCollectionChangeType changeType, List<DroppedParticipant> droppedParticipants);

    void onConferencePendingParticipantsChanged(Conference conference, DataCollectionChangeType changeType, List<PendingParticipant> pendingParticipants);

    void onConferenceActiveTalkersChanged(Conference conference, DataCollectionChangeType changeType, List<ActiveParticipant> activeTalkers);

    void onConferenceRecentTalkersChanged(Conference conference, DataCollectionChangeType changeType, List<ActiveParticipant> recentTalkers);

    void onConferenceLockStatusChanged(Conference conference, boolean isLocked);

    void onConferenceContinuationStatusChanged(Conference conference, boolean isConferenceContinuationAllowed);

    void onConferenceRecordingStatusChanged(Conference conference, ConferenceRecordingStatus status);

    void onConferenceEncryptionStatusChanged(Conference conference, ConferenceEncryptionStatus status);

    void onConferenceStreamingStatusChanged(Conference conference, ConferenceStreamingStatus status);

    void onConferenceEndTimeChanged(Conference conference, Date newEndTime);

    void onConferenceVideoStatusChanged(Conference conference, boolean isVideoEnabled);

    void onConferenceLectureModeStatusChanged(Conference conference, boolean isLectureModeEnabled);

    void onConferenceEntryExitToneStatusChanged(Conference conference, boolean isEntryExitToneEnabled);

    void onConferenceSubjectChanged(Conference conference, String subject);

    void onConferenceBrandNameChanged(Conference conference, String brandName);

    void onConferenceVideoSelfSeeChanged(Conference conference, boolean isSelfSeeEnabled);

    void onConferenceDisplayVideoParticipantNameChanged(Conference conference, boolean isDisplayVideoParticipantNameEnabled);

    void onConferenceAlwaysDisplayActiveSpeakerVideoChanged(Conference conference, boolean isAlwaysDisplayActiveSpeakerEnabled);

    void onConferenceVideoLayoutChanged(Conference conference, VideoLayout videoLayout);

    void onConferenceAvailableVideoLayoutsChanged(Conference conference, VideoLayout[] videoLayouts);

    void onConferenceHandRaised(Conference conference);

    void onConferenceHandLowered(Conference conference);

    void onConferencePasscodeRequired(Conference conference, boolean isRequired);

    void onConferencePermissionToEnterLockedConferenceRequired(Conference conference);

    void onConferenceServiceAvailable(Conference conference);

    void onConferenceServiceUnavailable(Conference conference, ConferenceConnectionError error);

    void onConferenceExternalAdmissionStatusChanged(Conference conference, boolean isRequired);

    void onEventConferenceStatusChanged(Conference conference, boolean isEventConferenceEnabled);
}
