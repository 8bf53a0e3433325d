// Stands in for the outside client SDK: the feature service's listener, written from its implementors.
package com.jaltatia.clientservices.call.feature;

import java.util.List;

/** Told of feature-button changes by a CallFeatureService. */
public interface CallFeatureServiceListener {
    void onCallFeatureServiceAvailable(CallFeatureService service);
    void onCallFeatureServiceUnavailable(CallFeatureService service);
    void onFeatureListChanged(CallFeatureService service);
    void onFeatureCapabilityChanged(CallFeatureService service, FeatureType type);
    void onAvailableFeatures(CallFeatureService service, List<FeatureType> list);
    void onFeatureStatus(CallFeatureService service, List<FeatureStatusParameters> list);
    void onFeatureStatusChanged(CallFeatureService service, FeatureStatusParameters parameters);
    void onSendAllCallsStatusChanged(CallFeatureService service, boolean on, String forwardToNumber);
    void onCallForwardingStatusChanged(CallFeatureService service, boolean on, String forwardToNumber, String extension);
    void onCallForwardingBusyNoAnswerStatusChanged(CallFeatureService service, boolean on, String forwardToNumber, String extension);
    void onEnhancedCallForwardingStatusChanged(CallFeatureService service, String extension, EnhancedCallForwardingStatus status);
    void onCallPickupAlertStatusChanged(CallFeatureService service, CallPickupAlertParameters parameters);
    void onEC500StatusChanged(CallFeatureService service, boolean active);
    void onAutoCallbackStatusChanged(CallFeatureService service, boolean active);
    void onBusyIndicatorChanged(CallFeatureService service, BusyIndicator busyIndicator);
    void onTeamButtonsChanged(CallFeatureService service);
    void onTeamButtonBusyStatusChanged(CallFeatureService service, TeamButton teamButton);
    void onIncomingTeamButtonCallAdded(CallFeatureService service, TeamButton teamButton, TeamButtonIncomingCall call);
    void onIncomingTeamButtonCallRemoved(CallFeatureService service, TeamButton teamButton, TeamButtonIncomingCall call);
    void onTeamButtonForwardingStatusChanged(CallFeatureService service, TeamButton teamButton);
    void onAutoCallbackListChanged(CallFeatureService service, List<String> numbers);
    void onMaliciousCallTraceStatusChanged(CallFeatureService service, boolean active);
}
