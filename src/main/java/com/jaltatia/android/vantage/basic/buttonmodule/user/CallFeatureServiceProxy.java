/*
 * Keeps one call-feature object whose backing service follows the current user. updateUser passes
 * a user, or null, to onUserChanged, which detaches every remembered listener from the old
 * service, swaps the service field and reattaches them to the new one. Listeners live in a local
 * set, so ones registered while no user exists take effect once a user arrives. With no service,
 * the capability getters return an INVALID_STATE capability and getAvailableFeatures returns an
 * empty list, while most other methods throw IllegalStateException through ensureServiceExists.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.user;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.feature.Autodial;
import com.jaltatia.clientservices.call.feature.BusyIndicator;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.call.feature.EnhancedCallForwardingStatus;
import com.jaltatia.clientservices.call.feature.FeatureCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureInvocationParameters;
import com.jaltatia.clientservices.call.feature.FeatureLabelCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.call.feature.UpdateAutodialCompletionHandler;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.user.User;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementing the availability-aware interface lets callers ask isServiceAvailable before calling
 * the methods that throw when no user is set.
 */
public class CallFeatureServiceProxy extends AbstractServiceProxy<CallFeatureService> implements VariableAvailabilityCallFeatureService {

    /**
     * The remembered listeners, kept across user changes; the copy-on-write set lets the reattach
     * loops iterate a snapshot even if a listener is added or removed meanwhile, and it ignores
     * duplicate adds.
     */
    private final Set<CallFeatureServiceListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    protected void onUserChanged(User user) {
        removeAllListenersFromService();
        // A null user clears the service; the listeners then remain only in the local set until a
        // later user arrives.
        if (user == null) {
            service = null;
        } else {
            // Listeners are re-added only after the new service is stored, because
            // addAllListenersToService works on the field; if getCallFeatureService returns null,
            // the reattach does nothing.
            service = user.getCallFeatureService();
            addAllListenersToService();
        }
    }

    @Override
    public boolean isServiceAvailable() {
        return isServiceInstantiated();
    }

    @Override
    public void addListener(CallFeatureServiceListener listener) {
        // The listener is remembered even without a service so onUserChanged can attach it later;
        // a duplicate add leaves one set entry but is still forwarded to the service.
        listeners.add(listener);
        if (isServiceInstantiated()) {
            service.addListener(listener);
        }
    }

    @Override
    public void removeListener(CallFeatureServiceListener listener) {
        // Dropping the listener from the set stops future reattachment; the held service is told
        // too, and removing a listener that was never added leaves the set unchanged.
        listeners.remove(listener);
        if (isServiceInstantiated()) {
            service.removeListener(listener);
        }
    }

    @Override
    public List<FeatureStatusParameters> getAvailableFeatures() {
        // Instead of throwing when no user is set, this returns Collections.emptyList, which is
        // immutable, so callers must not modify the result in that case.
        if (isServiceInstantiated()) {
            return service.getAvailableFeatures();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public List<BusyIndicator> getAvailableBusyIndicators() {
        // With no user, this throws IllegalStateException with the message "No CallFeatureService
        // instance available because User does not exist."; the busy-indicator, autodial and
        // team-button list getters all share this guard.
        ensureServiceExists();
        return service.getAvailableBusyIndicators();
    }

    @Override
    public List<Autodial> getAvailableAutodials() {
        ensureServiceExists();
        return service.getAvailableAutodials();
    }

    @Override
    public List<TeamButton> getTeamButtons() {
        ensureServiceExists();
        return service.getTeamButtons();
    }

    @Override
    public void updateAutodial(Autodial autodial, UpdateAutodialCompletionHandler handler) {
        // The guard throws synchronously before the handler is passed on, so with no user the
        // UpdateAutodialCompletionHandler is never called and the caller sees the exception
        // instead.
        ensureServiceExists();
        service.updateAutodial(autodial, handler);
    }

    @Override
    public boolean isFeatureAvailable(FeatureType featureType) {
        // Unlike getFeatureCapability, this check and canInvokeFeature throw when no user is set
        // instead of answering false.
        ensureServiceExists();
        return service.isFeatureAvailable(featureType);
    }

    @Override
    public boolean canInvokeFeature(FeatureType featureType) {
        ensureServiceExists();
        return service.canInvokeFeature(featureType);
    }

    @Override
    public Capability getFeatureCapability(FeatureType featureType) {
        // With no service, this returns a new Capability denied for INVALID_STATE instead of
        // throwing, and featureType is ignored; every capability getter from here through
        // getPriorityCallCapability follows the same pattern.
        if (isServiceInstantiated()) {
            return service.getFeatureCapability(featureType);
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getSendAllCallsCapability() {
        if (isServiceInstantiated()) {
            return service.getSendAllCallsCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getSendAllCallsCapability(String s) {
        if (isServiceInstantiated()) {
            return service.getSendAllCallsCapability(s);
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getCallForwardingCapability() {
        if (isServiceInstantiated()) {
            return service.getCallForwardingCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getCallForwardingCapability(String phoneNumber) {
        if (isServiceInstantiated()) {
            return service.getCallForwardingCapability(phoneNumber);
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getCallForwardingBusyNoAnswerCapability() {
        if (isServiceInstantiated()) {
            return service.getCallForwardingBusyNoAnswerCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getCallForwardingBusyNoAnswerCapability(String phoneNumber) {
        if (isServiceInstantiated()) {
            return service.getCallForwardingBusyNoAnswerCapability(phoneNumber);
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getEnhancedCallForwardingCapability() {
        if (isServiceInstantiated()) {
            return service.getEnhancedCallForwardingCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getEnhancedCallForwardingCapability(String forwardDest) {
        if (isServiceInstantiated()) {
            return service.getEnhancedCallForwardingCapability(forwardDest);
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getExclusionCapability() {
        if (isServiceInstantiated()) {
            return service.getExclusionCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getEC500Capability() {
        if (isServiceInstantiated()) {
            return service.getEC500Capability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getExtendCallCapability() {
        if (isServiceInstantiated()) {
            return service.getExtendCallCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getParkCallCapability() {
        if (isServiceInstantiated()) {
            return service.getParkCallCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getUnparkCallCapability() {
        if (isServiceInstantiated()) {
            return service.getUnparkCallCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getAutoCallbackCapability() {
        if (isServiceInstantiated()) {
            return service.getAutoCallbackCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getWhisperPageCapability() {
        if (isServiceInstantiated()) {
            return service.getWhisperPageCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getDirectedCallPickupCapability() {
        if (isServiceInstantiated()) {
            return service.getDirectedCallPickupCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getGroupCallPickupCapability() {
        if (isServiceInstantiated()) {
            return service.getGroupCallPickupCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getExtendedGroupCallPickupCapability() {
        if (isServiceInstantiated()) {
            return service.getExtendedGroupCallPickupCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getBlockCallingPartyNumberCapability() {
        if (isServiceInstantiated()) {
            return service.getBlockCallingPartyNumberCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getUnblockCallingPartyNumberCapability() {
        if (isServiceInstantiated()) {
            return service.getUnblockCallingPartyNumberCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public Capability getPriorityCallCapability() {
        if (isServiceInstantiated()) {
            return service.getPriorityCallCapability();
        } else {
            return getCapabilityForNoUserCase();
        }
    }

    @Override
    public void completeCallPreemption(Call preemptedCall, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.completeCallPreemption(preemptedCall, completionHandler);
    }

    @Override
    public void setHuntGroupBusyPositionEnabled(boolean enable, int position, FeatureCompletionHandler completionHandler) {
        // enable and position are forwarded unchecked; the proxy applies no range rule to
        // position.
        ensureServiceExists();
        service.setHuntGroupBusyPositionEnabled(enable, position, completionHandler);
    }

    @Override
    public List<FeatureStatusParameters> getAvailableHuntGroupBusyPositionFeatures() {
        // Unlike getAvailableFeatures, this list getter throws when no user is set instead of
        // returning an empty list.
        ensureServiceExists();
        return service.getAvailableHuntGroupBusyPositionFeatures();
    }

    @Override
    public void setPersonalizedLabelForFeature(String newLabel, FeatureParameters featureParameters, FeatureLabelCompletionHandler completionHandler) {
        // The new label and parameters are forwarded unchanged, and the outcome arrives only
        // through completionHandler.
        ensureServiceExists();
        service.setPersonalizedLabelForFeature(newLabel, featureParameters, completionHandler);
    }

    @Override
    public Capability getHuntGroupBusyPositionCapability(int position) {
        // Unlike the other capability getters, this one throws when no user is set instead of
        // returning the INVALID_STATE capability.
        ensureServiceExists();
        return service.getHuntGroupBusyPositionCapability(position);
    }

    @Override
    public FeatureStatusParameters getFeatureStatus(FeatureType featureType, String uri) {
        // Status lookups have no fallback: with no user they throw rather than return a default
        // status, and otherwise they return the service's object directly.
        ensureServiceExists();
        return service.getFeatureStatus(featureType, uri);
    }

    @Override
    public FeatureStatusParameters getFeatureStatusForFeatureParams(FeatureParameters parameter) {
        ensureServiceExists();
        return service.getFeatureStatusForFeatureParams(parameter);
    }

    @Override
    public void invokeFeature(FeatureType featureType, FeatureCompletionHandler completionHandler) {
        // The two invokeFeature overloads differ only in passing invocation parameters; both throw
        // before completionHandler is handed on when no user is set.
        ensureServiceExists();
        service.invokeFeature(featureType, completionHandler);
    }

    @Override
    public void invokeFeature(FeatureType featureType, FeatureInvocationParameters parameters, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.invokeFeature(featureType, parameters, completionHandler);
    }

    @Override
    public void setSendAllCallsEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        // In this setter's number overload and in the forwarding setters below, phoneNumber comes
        // first, ahead of enable.
        ensureServiceExists();
        service.setSendAllCallsEnabled(enable, completionHandler);
    }

    @Override
    public void setSendAllCallsEnabled(String phoneNumber, boolean enable, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setSendAllCallsEnabled(phoneNumber, enable, completionHandler);
    }

    @Override
    public void setCallForwardingEnabled(boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        // forwardDest is passed as given; the proxy does no format or null check on it.
        ensureServiceExists();
        service.setCallForwardingEnabled(enable, forwardDest, completionHandler);
    }

    @Override
    public void setCallForwardingEnabled(String phoneNumber, boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setCallForwardingEnabled(phoneNumber, enable, forwardDest, completionHandler);
    }

    @Override
    public void setCallForwardingBusyNoAnswerEnabled(boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setCallForwardingBusyNoAnswerEnabled(enable, forwardDest, completionHandler);
    }

    @Override
    public void setCallForwardingBusyNoAnswerEnabled(String phoneNumber, boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setCallForwardingBusyNoAnswerEnabled(phoneNumber, enable, forwardDest, completionHandler);
    }

    @Override
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        // Reading this status and writing it back with setEnhancedCallForwardingStatus are
        // separate guarded calls, so each can throw on its own if the user is cleared between
        // them.
        ensureServiceExists();
        return service.getEnhancedCallForwardingStatus();
    }

    @Override
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus(String phoneNumber) {
        ensureServiceExists();
        return service.getEnhancedCallForwardingStatus(phoneNumber);
    }

    @Override
    public void setEnhancedCallForwardingStatus(EnhancedCallForwardingStatus forwardingStatus, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setEnhancedCallForwardingStatus(forwardingStatus, completionHandler);
    }

    @Override
    public void setEnhancedCallForwardingStatus(String phoneNumber, EnhancedCallForwardingStatus forwardingStatus, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setEnhancedCallForwardingStatus(phoneNumber, forwardingStatus, completionHandler);
    }

    @Override
    public void setExclusionEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setExclusionEnabled(enable, completionHandler);
    }

    @Override
    public void setEC500Enabled(boolean enable, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setEC500Enabled(enable, completionHandler);
    }

    @Override
    public void setEC500Enabled(boolean enable, String phoneNumber, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setEC500Enabled(enable, phoneNumber, completionHandler);
    }

    @Override
    public void extendCall(FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.extendCall(completionHandler);
    }

    @Override
    public void cancelExtendCall(FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.cancelExtendCall(completionHandler);
    }

    @Override
    public void parkCall(FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.parkCall(completionHandler);
    }

    @Override
    public void unparkCall(FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.unparkCall(completionHandler);
    }

    @Override
    public void unparkCall(String extension, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.unparkCall(extension, completionHandler);
    }

    @Override
    public void setAutoCallbackEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setAutoCallbackEnabled(enable, completionHandler);
    }

    @Override
    public boolean isAutoCallbackEnabled(String number) {
        ensureServiceExists();
        return service.isAutoCallbackEnabled(number);
    }

    @Override
    public List<String> getAutoCallbackList() {
        ensureServiceExists();
        return service.getAutoCallbackList();
    }

    @Override
    public void setAutoCallbackEnabled(boolean enable, String number, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.setAutoCallbackEnabled(enable, number, completionHandler);
    }

    @Override
    public void whisperPage(String extension, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.whisperPage(extension, completionHandler);
    }

    @Override
    public void directedCallPickup(String extension, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.directedCallPickup(extension, completionHandler);
    }

    @Override
    public void groupCallPickup(FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.groupCallPickup(completionHandler);
    }

    @Override
    public void extendedGroupCallPickup(int position, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.extendedGroupCallPickup(position, completionHandler);
    }

    @Override
    public void blockCallingPartyNumber(String callId, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.blockCallingPartyNumber(callId, completionHandler);
    }

    @Override
    public void unblockCallingPartyNumber(String callId, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.unblockCallingPartyNumber(callId, completionHandler);
    }

    @Override
    public void priorityCall(String extension, FeatureCompletionHandler completionHandler) {
        ensureServiceExists();
        service.priorityCall(extension, completionHandler);
    }

    @Override
    public boolean isSendAllCallsEnabled() {
        ensureServiceExists();
        return service.isSendAllCallsEnabled();
    }

    @Override
    public boolean isSendAllCallsEnabled(String phoneNumber) {
        ensureServiceExists();
        return service.isSendAllCallsEnabled(phoneNumber);
    }

    @Override
    public boolean isCallForwardingEnabled() {
        ensureServiceExists();
        return service.isCallForwardingEnabled();
    }

    @Override
    public String getCallForwardingDestination() {
        ensureServiceExists();
        return service.getCallForwardingDestination();
    }

    @Override
    public boolean isCallForwardingEnabled(String phoneNumber) {
        ensureServiceExists();
        return service.isCallForwardingEnabled(phoneNumber);
    }

    @Override
    public String getCallForwardingDestination(String phoneNumber) {
        ensureServiceExists();
        return service.getCallForwardingDestination(phoneNumber);
    }

    @Override
    public boolean isCallForwardingBusyNoAnswerEnabled() {
        ensureServiceExists();
        return service.isCallForwardingBusyNoAnswerEnabled();
    }

    @Override
    public String getCallForwardingBusyNoAnswerDestination() {
        ensureServiceExists();
        return service.getCallForwardingBusyNoAnswerDestination();
    }

    @Override
    public boolean isCallForwardingBusyNoAnswerEnabled(String phoneNumber) {
        ensureServiceExists();
        return service.isCallForwardingBusyNoAnswerEnabled(phoneNumber);
    }

    @Override
    public String getCallForwardingBusyNoAnswerDestination(String phoneNumber) {
        ensureServiceExists();
        return service.getCallForwardingBusyNoAnswerDestination(phoneNumber);
    }

    @Override
    public boolean isEC500Enabled() {
        ensureServiceExists();
        return service.isEC500Enabled();
    }

    @Override
    public boolean isAutoCallbackEnabled() {
        ensureServiceExists();
        return service.isAutoCallbackEnabled();
    }

    private void removeAllListenersFromService() {
        // service is null before the first user and after a null user, so the null check keeps
        // onUserChanged from failing then; the isEmpty test only skips a loop that would do
        // nothing.
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (CallFeatureServiceListener listener : listeners) {
                service.removeListener(listener);
            }
        }
    }

    private void addAllListenersToService() {
        // Runs after the field holds the new service, so the same remembered listeners end up
        // registered on it; a null service makes this a no-op.
        if (isServiceInstantiated() && !listeners.isEmpty()) {
            for (CallFeatureServiceListener listener : listeners) {
                service.addListener(listener);
            }
        }
    }

    @Override
    public void makeNoHoldConference(String s, FeatureCompletionHandler featureCompletionHandler) {

    }

    @Override
    public void cancelNoHoldConference(FeatureCompletionHandler featureCompletionHandler) {

    }

    @Override
    public Capability getNoHoldConferenceCapability() {
        return null;
    }

    @Override
    public Capability getNoHoldConferenceCancelCapability() {
        return null;
    }

    @Override
    public String getNoHoldConferenceDestination() {
        return null;
    }

    @Override
    public void activateMaliciousCallTrace(FeatureCompletionHandler featureCompletionHandler) {

    }

    @Override
    public Capability getMaliciousCallTraceCapability() {
        return null;
    }

    @Override
    public boolean isMaliciousCallTraceActive() {
        return false;
    }

}
