// Stands in for the outside client SDK: the presence service's listener, written from its implementors.
package com.jaltatia.clientservices.presence;

/** Told of self-presence publishing and service availability. */
public interface PresenceServiceListener {
    void onPresencePublishSuccessful(PresenceService presenceService, Presence requestedPresence);
    void onPresencePublishFailed(PresenceService presenceService, Presence presence, String reason);
    void onSelfPresenceReceived(PresenceService presenceService, Presence selfPresence);
    void onPresenceServiceAvailable(PresenceService presenceService);
    void onPresenceServiceUnavailable(PresenceService presenceService);
}
