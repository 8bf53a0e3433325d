// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration;

/** Hears of the collaborations a {@link CollaborationService} creates and removes. */
public interface CollaborationServiceListener {
    void onCollaborationServiceCollaborationRemoved(CollaborationService service, Collaboration collaboration);

    void onCollaborationServiceCollaborationCreationSucceeded(CollaborationService service, Collaboration collaboration);

    void onCollaborationServiceCollaborationCreationFailed(CollaborationService service, CollaborationFailure failure);

    void onCollaborationServiceCollaborationCreationFailed(CollaborationService service);
}
