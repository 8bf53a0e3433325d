/*
 * Keeps one PresenceService for the app while the backing service, taken from the current User, is
 * swapped on every user change. Listeners are stored locally and moved from the old service to the
 * new one in onUserChanged, so registrations survive the switch. Without a service, the
 * availability and configuration checks answer false and getSelfPresence returns a newly built
 * Presence. The other calls are passed to the backing service after ensureServiceExists.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceAccessControlList;
import com.jaltatia.clientservices.presence.PresenceListSubscription;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.presence.PresenceServiceListener;
import com.jaltatia.clientservices.presence.PresenceState;
import com.jaltatia.clientservices.user.User;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PresenceServiceProxy extends AbstractServiceProxy<PresenceService> implements VariableAvailabilityPresenceService {
    /**
     * Copy-on-write set of caller listeners, held apart from any service so they can be
     * re-attached after a user change; duplicate adds are ignored.
     */
    private final Set<PresenceServiceListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    protected void onUserChanged(User user) {
        // Must come before the reassignment below, or the old service keeps the listeners and goes
        // on notifying them.
        removeAllListenersFromService();

        if (user == null) {
            service = null;
        } else {
            service = user.getPresenceService();

            addAllListenersToService();
        }
    }

    @Override
    public void addListener(PresenceServiceListener listener) {
        // Remembered even when there is no service yet, so it is attached once a user arrives.
        listeners.add(listener);
        if (isServiceInstantiated()) {
            service.addListener(listener);
        }
    }

    @Override
    public void removeListener(PresenceServiceListener listener) {
        listeners.remove(listener);
        if (isServiceInstantiated()) {
            service.removeListener(listener);
        }
    }

    @Override
    public boolean isServiceAvailable() {
        // Unlike the contact proxy, there is no fallback to a LOCAL source: only the backing
        // service's own flag counts.
        return isServiceInstantiated() && service.isServiceAvailable();
    }

    @Override
    public boolean isServiceConfigured() {
        return isServiceInstantiated() && service.isServiceConfigured();
    }

    @Override
    public Presence getSelfPresence() {
        // Returns a newly built Presence rather than null when no service exists, so callers can
        // read it without a null check.
        return isServiceInstantiated() ? service.getSelfPresence() : new Presence();
    }

    @Override
    public int getPresenceNoteMaxTextLength() {
        // The remaining methods only check for the service with ensureServiceExists and forward
        // arguments and results unchanged.
        ensureServiceExists();
        return service.getPresenceNoteMaxTextLength();
    }

    @Override
    public Capability getPresenceAccessControlListCapability() {
        ensureServiceExists();
        return service.getPresenceAccessControlListCapability();
    }

    @Override
    public Capability getAutomaticModeCapability() {
        ensureServiceExists();
        return service.getAutomaticModeCapability();
    }

    @Override
    public Set<PresenceState> getAutomaticPresenceStates() {
        ensureServiceExists();
        return service.getAutomaticPresenceStates();
    }

    @Override
    public Set<PresenceState> getManualPresenceStates() {
        ensureServiceExists();
        return service.getManualPresenceStates();
    }

    @Override
    public PresenceAccessControlList getPresenceAccessControlList() {
        ensureServiceExists();
        return service.getPresenceAccessControlList();
    }

    @Override
    public void publishPresence(Presence presence) {
        ensureServiceExists();
        service.publishPresence(presence);
    }

    @Override
    public PresenceListSubscription createPresenceListSubscription() {
        ensureServiceExists();
        return service.createPresenceListSubscription();
    }

    @Override
    public void removePresenceListSubscription(PresenceListSubscription presenceListSubscription) {
        ensureServiceExists();
        service.removePresenceListSubscription(presenceListSubscription);
    }

    @Override
    public long getAutoAwayTimeout() {
        ensureServiceExists();
        return service.getAutoAwayTimeout();
    }

    @Override
    public void setAutoAwayTimeout(long l) {
        ensureServiceExists();
        service.setAutoAwayTimeout(l);
    }

    @Override
    public boolean getSendAllCallsOnDoNotDisturb() {
        ensureServiceExists();
        return service.getSendAllCallsOnDoNotDisturb();
    }

    @Override
    public void setSendAllCallsOnDoNotDisturb(boolean b) {
        ensureServiceExists();
        service.setSendAllCallsOnDoNotDisturb(b);
    }

    private void removeAllListenersFromService() {
        // Does nothing when there is no service; the local set is kept so addAllListenersToService
        // can reuse it.
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (PresenceServiceListener listener : listeners) {
                service.removeListener(listener);
            }
        }
    }

    private void addAllListenersToService() {
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (PresenceServiceListener listener : listeners) {
                service.addListener(listener);
            }
        }
    }
}
