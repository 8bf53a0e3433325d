// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** Hears of changes to one {@link ActiveParticipant}. */
public interface ActiveParticipantListener {
    void onParticipantApplicantSharingStatusChanged(Participant participant);

    void onParticipantConnectionStatusChanged(Participant participant, ParticipantConnectionStatus status);

    void onParticipantSetAsModerator(Participant participant);

    void onParticipantUnsetAsModerator(Participant participant);

    void onParticipantSetAsLecturer(Participant participant);

    void onParticipantUnsetAsLecturer(Participant participant);

    void onParticipantSetAsPresenter(Participant participant);

    void onParticipantUnsetAsPresenter(Participant participant);

    void onParticipantVideoStatusChanged(Participant participant, ParticipantMediaStatus status);

    void onParticipantAudioStatusChanged(Participant participant, ParticipantMediaStatus status);

    void onParticipantHandRaised(Participant participant);

    void onParticipantHandLowered(Participant participant);

    void onParticipantCameraRemoteControlSupportChanged(Participant participant);

    void onParticipantMatchedContactsChanged(Participant participant);
}
