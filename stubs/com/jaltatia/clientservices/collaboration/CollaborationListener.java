// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration;

import com.jaltatia.clientservices.call.conference.Participant;

import java.util.List;

/** Hears of the life of one {@link Collaboration}. */
public interface CollaborationListener {
    void onCollaborationStarted(Collaboration collaboration);

    void onCollaborationStartSucceeded(Collaboration collaboration);

    void onCollaborationStartFailed(Collaboration collaboration, CollaborationFailure failure);

    void onCollaborationEnded(Collaboration collaboration);

    void onCollaborationEndSucceeded(Collaboration collaboration);

    void onCollaborationEndFailed(Collaboration collaboration, CollaborationFailure failure);

    void onCollaborationServiceAvailable(Collaboration collaboration);

    void onCollaborationServiceUnavailable(Collaboration collaboration);

    void onCollaborationCapabilitiesChanged(Collaboration collaboration);

    void onCollaborationGetParticipantsResult(Collaboration collaboration, List<Participant> participants);

    void onCollaborationNearEndByEject(Collaboration collaboration);

    void onCollaborationPresenterPrivilegeChanged(Collaboration collaboration);

    void onCollaborationModeratorPrivilegeChanged(Collaboration collaboration);

    void onCollaborationInitialized(Collaboration collaboration);
}
