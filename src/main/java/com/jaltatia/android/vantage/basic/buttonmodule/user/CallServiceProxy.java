/*
 * Keeps one call-service object whose backing service follows the current user. onUserChanged,
 * reached through updateUser, detaches remembered listeners from the old service, swaps the field,
 * reattaches them, and then calls onCallServiceCapabilityChanged on each listener with this proxy.
 * Listeners added while no user exists are held locally and attached later. Most methods throw
 * IllegalStateException without a user, while the no-argument video and VoIP capability getters
 * return an INVALID_STATE capability.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCreationInfo;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.CallType;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.user.User;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallServiceProxy extends AbstractServiceProxy<CallService> implements VariableAvailabilityCallService {

    /**
     * Remembered listeners, kept across user changes and used both for reattaching and for the
     * change notification.
     */
    private final Set<CallServiceListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    protected void onUserChanged(User user) {
        // Listeners must leave the old service before the field is reassigned; otherwise they
        // would stay registered there.
        removeAllListenersFromService();
        if (user == null) {
            service = null;
        } else {
            service = user.getCallService();
            addAllListenersToService();
        }
        // Runs after reattachment for both a new user and a null one, so listeners that query the
        // proxy in the callback already see the new service or its absence.
        notifyUserChanged();
    }

    @Override
    public boolean isServiceAvailable() {
        return isServiceInstantiated();
    }

    @Override
    public void addListener(CallServiceListener listener) {
        // The listener is remembered even without a service and is attached at once only when one
        // is held.
        listeners.add(listener);
        if (isServiceInstantiated()) {
            service.addListener(listener);
        }
    }

    @Override
    public void removeListener(CallServiceListener listener) {
        listeners.remove(listener);
        if (isServiceInstantiated()) {
            service.removeListener(listener);
        }
    }

    @Override
    public List<LineAppearance> getLineAppearances() {
        ensureServiceExists();
        return service.getLineAppearances();
    }

    @Override
    public Call getActiveCall() {
        ensureServiceExists();
        return service.getActiveCall();
    }

    @Override
    public Collection<Call> getCalls() {
        ensureServiceExists();
        return service.getCalls();
    }

    @Override
    public Collection<Call> getIgnoredCalls() {
        ensureServiceExists();
        return service.getIgnoredCalls();
    }

    @Override
    public Call createCall() {
        // Both createCall overloads need a user; the guard throws before any call object is
        // requested.
        ensureServiceExists();
        return service.createCall();
    }

    @Override
    public Call createCall(CallCreationInfo callCreationInfo) {
        ensureServiceExists();
        return service.createCall(callCreationInfo);
    }

    @Override
    public boolean hasHeldCall() {
        ensureServiceExists();
        return service.hasHeldCall();
    }

    @Override
    public boolean hasInitiatingCall() {
        ensureServiceExists();
        return service.hasInitiatingCall();
    }

    @Override
    public Capability getVideoCapability() {
        // isServiceAvailable equals isServiceInstantiated here, so with no user this returns the
        // INVALID_STATE capability instead of throwing.
        if (isServiceAvailable()) {
            return service.getVideoCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getVideoCapability(CallType callType) {
        // The CallType overload has no fallback and throws without a user, unlike
        // getVideoCapability(); the VoIP pair below splits the same way.
        ensureServiceExists();
        return service.getVideoCapability(callType);
    }

    @Override
    public Capability getVoIPCallingCapability() {
        if (isServiceAvailable()) {
            return service.getVoIPCallingCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getVoIPCallingCapability(CallType callType) {
        ensureServiceExists();
        return service.getVoIPCallingCapability(callType);
    }

    @Override
    public boolean isAutoAnswerAdministered() {
        ensureServiceExists();
        return service.isAutoAnswerAdministered();
    }

    @Override
    public List<String> getEmergencyNumbers() {
        ensureServiceExists();
        return service.getEmergencyNumbers();
    }

    @Override
    public String applyDialingRulesForEC500(String phoneNumber) {
        ensureServiceExists();
        return service.applyDialingRulesForEC500(phoneNumber);
    }

    private void removeAllListenersFromService() {
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (CallServiceListener listener : listeners) {
                service.removeListener(listener);
            }
        }
    }

    private void addAllListenersToService() {
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (CallServiceListener listener : listeners) {
                service.addListener(listener);
            }
        }
    }

    private void notifyUserChanged() {
        // Iterates a snapshot of the copy-on-write set, so a listener that removes itself inside
        // the callback does not disturb the loop; the proxy, not the underlying service, is
        // passed.
        for (CallServiceListener listener : listeners) {
            listener.onCallServiceCapabilityChanged(this);
        }
    }

    @Override
    public Capability getCreateCallCapability(CallCreationInfo callCreationInfo) {
        return null;
    }

}
