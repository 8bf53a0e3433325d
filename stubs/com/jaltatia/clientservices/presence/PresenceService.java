// Stands in for the outside client SDK: the PresenceService interface, written from its callers.
package com.jaltatia.clientservices.presence;

import com.jaltatia.clientservices.common.Capability;
import java.util.Set;

/** The PresenceService as the app sees it. */
public interface PresenceService {
    /**
     * Declares the presence operations the app calls; LocalPresenceService implements every one of
     * them.
     */
    void addListener(PresenceServiceListener listener);
    void removeListener(PresenceServiceListener listener);
    boolean isServiceAvailable();
    boolean isServiceConfigured();
    Presence getSelfPresence();
    int getPresenceNoteMaxTextLength();
    Capability getPresenceAccessControlListCapability();
    Capability getAutomaticModeCapability();
    Set<PresenceState> getAutomaticPresenceStates();
    Set<PresenceState> getManualPresenceStates();
    PresenceAccessControlList getPresenceAccessControlList();
    void publishPresence(Presence presence);
    PresenceListSubscription createPresenceListSubscription();
    void removePresenceListSubscription(PresenceListSubscription presenceListSubscription);
    long getAutoAwayTimeout();
    void setAutoAwayTimeout(long l);
    boolean getSendAllCallsOnDoNotDisturb();
    void setSendAllCallsOnDoNotDisturb(boolean b);
}
