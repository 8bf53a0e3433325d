/*
 * Gives an empty body to each CallFeatureServiceListener callback declared here. A subclass can
 * then override only the events it handles, as CallFeaturesServiceManager does with
 * onFeatureStatusChanged, and ignore the rest.
 */
package com.jaltatia.android.vantage.basic.callfeatures;

import com.jaltatia.clientservices.call.feature.BusyIndicator;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.EnhancedCallForwardingStatus;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.call.feature.TeamButtonIncomingCall;

import java.util.List;

/**
 * Not abstract, so it can also be registered as is; in that case every event is received and
 * ignored.
 */
public class BaseCallFeaturesServiceListener implements CallFeatureServiceListener {
    /**
     * The boolean reports whether send-all-calls is now on, and the string carries its forward
     * destination; both are ignored here.
     */
    @Override
    public void onSendAllCallsStatusChanged(CallFeatureService callFeatureService, boolean b, String sendAllCallsForwardDestination) {

    }

    @Override
    public void onMaliciousCallTraceStatusChanged(CallFeatureService callFeatureService, boolean b) {

    }

    @Override
    public void onEnhancedCallForwardingStatusChanged(CallFeatureService callFeatureService, String s, EnhancedCallForwardingStatus enhancedCallForwardingStatus) {

    }

    @Override
    public void onAutoCallbackStatusChanged(CallFeatureService callFeatureService, boolean b) {

    }

    @Override
    public void onCallPickupAlertStatusChanged(CallFeatureService callFeatureService, CallPickupAlertParameters callPickupAlertParameters) {

    }

    @Override
    public void onBusyIndicatorChanged(CallFeatureService callFeatureService, BusyIndicator busyIndicator) {

    }

    @Override
    public void onAutoCallbackListChanged(CallFeatureService callFeatureService, List<String> list) {

    }

    /**
     * Plain and busy/no-answer forwarding report an on flag and two strings; none of them are read
     * here.
     */
    @Override
    public void onCallForwardingStatusChanged(CallFeatureService callFeatureService, boolean b, String s, String s1) {

    }

    @Override
    public void onCallForwardingBusyNoAnswerStatusChanged(CallFeatureService callFeatureService, boolean b, String s, String s1) {

    }

    @Override
    public void onFeatureListChanged(CallFeatureService callFeatureService) {

    }

    @Override
    public void onFeatureCapabilityChanged(CallFeatureService callFeatureService, FeatureType featureType) {

    }

    /**
     * The one callback that CallFeaturesServiceManager overrides in order to notify its own
     * listeners.
     */
    @Override
    public void onFeatureStatusChanged(CallFeatureService callFeatureService, FeatureStatusParameters featureStatusParameters) {

    }

    @Override
    public void onFeatureStatus(CallFeatureService callFeatureService, List<FeatureStatusParameters> list) {

    }

    @Override
    public void onTeamButtonBusyStatusChanged(CallFeatureService callFeatureService, TeamButton teamButton) {

    }

    @Override
    public void onTeamButtonForwardingStatusChanged(CallFeatureService callFeatureService, TeamButton teamButton) {

    }

    @Override
    public void onTeamButtonsChanged(CallFeatureService callFeatureService) {

    }

    /**
     * Incoming calls on team buttons are announced as added and removed pairs; both are ignored
     * here.
     */
    @Override
    public void onIncomingTeamButtonCallAdded(CallFeatureService callFeatureService, TeamButton teamButton, TeamButtonIncomingCall teamButtonIncomingCall) {

    }

    @Override
    public void onIncomingTeamButtonCallRemoved(CallFeatureService callFeatureService, TeamButton teamButton, TeamButtonIncomingCall teamButtonIncomingCall) {

    }

    /**
     * Availability changes are not tracked here; the manager instead checks its cached service
     * reference for null.
     */
    @Override
    public void onCallFeatureServiceAvailable(CallFeatureService callFeatureService) {

    }

    @Override
    public void onCallFeatureServiceUnavailable(CallFeatureService callFeatureService) {

    }

    @Override
    public void onAvailableFeatures(CallFeatureService callFeatureService, List<FeatureType> list) {

    }

    @Override
    public void onEC500StatusChanged(CallFeatureService callFeatureService, boolean b) {

    }
}
