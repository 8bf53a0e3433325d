/*
 * Turns call-feature service callbacks into calls on one CallFeaturesChangeListener, which is the
 * only state the class holds. Most callbacks log and then send one of three kinds of notice: a
 * whole feature-list refresh, one changed feature status, or a change keyed only by FeatureType.
 * The specific status callbacks (forwarding, EC500, pickup alert and similar) keep their payload
 * values only in the log and report just which FeatureType moved. Incoming team-button call add
 * and remove can also start or stop ringing, or show or cancel a team-call notification, before
 * the TEAM_BUTTON update is sent.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.content.Intent;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.RingerService;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.buttonmodule.CallFeaturesChangeListener;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ProviderUtils;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.notifications.CallNotificationFactory;
import com.jaltatia.clientservices.call.feature.BusyIndicator;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.EnhancedCallForwardingStatus;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.RingType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.call.feature.TeamButtonIncomingCall;

import java.util.List;

/**
 * This class provides implementation for interface {@link CallFeatureServiceListener}
 */
public class SimplifiedCallFeatureServiceListenerImpl implements CallFeatureServiceListener {

    private static final String TAG = SimplifiedCallFeatureServiceListenerImpl.class.getSimpleName();
    /**
     * Assigned once in the constructor and never replaced. Every forwarding callback dereferences
     * it, so it must be non-null.
     */
    private final CallFeaturesChangeListener listener;

    public SimplifiedCallFeatureServiceListenerImpl(CallFeaturesChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCallFeatureServiceAvailable(CallFeatureService service) {
        Log.d(TAG, "onCallFeatureServiceAvailable: ");
        notifyOnCallFeatureServiceAvailabilityChanged(service, true);
    }

    @Override
    public void onCallFeatureServiceUnavailable(CallFeatureService service) {
        Log.d(TAG, "onCallFeatureServiceUnavailable: ");
        notifyOnCallFeatureServiceAvailabilityChanged(service, false);
    }

    @Override
    public void onFeatureListChanged(CallFeatureService service) {
        Log.d(TAG, "onFeatureListChanged: ");
        notifyOnAvailableFeaturesListChanged(service);
    }

    @Override
    public void onFeatureCapabilityChanged(CallFeatureService service, FeatureType type) {
        Log.d(TAG, "onFeatureCapabilityChanged: " + type);
        // Capability changes for AUTODIAL and BUSY_INDICATOR are dropped with only a warning.
        // Status changes for busy indicators still go through onBusyIndicatorChanged.
        if (type == FeatureType.AUTODIAL || type == FeatureType.BUSY_INDICATOR) {
            Log.w(TAG, "onFeatureCapabilityChanged: capability for " + type + " buttons is always Not Allowed. No need to update.");
        } else {
            notifyOnMultipleFeaturesChanged(service, type);
        }
    }

    @Override
    public void onAvailableFeatures(CallFeatureService service, List<FeatureType> list) {
        Log.d(TAG, "onAvailableFeatures: " + list);
        // The list argument is only logged. The receiver gets the same whole-list refresh as
        // onFeatureListChanged, not the list itself.
        notifyOnAvailableFeaturesListChanged(service);
    }

    @Override
    public void onFeatureStatus(CallFeatureService service, List<FeatureStatusParameters> list) {
        Log.d(TAG, "onFeatureStatus: " + list);
        // The bulk status list is passed through unchanged by the List overload of
        // notifyOnMultipleFeaturesChanged.
        notifyOnMultipleFeaturesChanged(service, list);
    }

    @Override
    public void onFeatureStatusChanged(CallFeatureService service, FeatureStatusParameters parameters) {
        Log.d(TAG, "onFeatureStatusChanged: " + parameters);
        notifyOnFeatureChanged(service, parameters);
    }

    @Override
    public void onSendAllCallsStatusChanged(CallFeatureService service, boolean on, String forwardToNumber) {
        Log.d(TAG, "onSendAllCallsStatusChanged: " + on + ", " + forwardToNumber);
        // The on flag and the number are only logged. The receiver learns only that SEND_ALL_CALLS
        // changed.
        notifyOnMultipleFeaturesChanged(service, FeatureType.SEND_ALL_CALLS);
    }

    @Override
    public void onCallForwardingStatusChanged(CallFeatureService service, boolean on, String forwardToNumber, String now) {
        Log.d(TAG, "onCallForwardingStatusChanged: " + on + ", " + forwardToNumber + ", " + now);
        notifyOnMultipleFeaturesChanged(service, FeatureType.FORWARD_ALL_CALLS);
    }

    @Override
    public void onCallForwardingBusyNoAnswerStatusChanged(CallFeatureService service, boolean on, String forwardToNumber, String now) {
        Log.d(TAG, "onCallForwardingBusyNoAnswerStatusChanged: " + on + ", " + forwardToNumber + ", " + now);
        notifyOnMultipleFeaturesChanged(service, FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS);
    }

    @Override
    public void onEnhancedCallForwardingStatusChanged(CallFeatureService service, String extension, EnhancedCallForwardingStatus status) {
        Log.d(TAG, "onEnhancedCallForwardingStatusChanged: " + extension + ", " + status);
        // Under the IPO provider check, an enhanced forwarding change causes a full feature-list
        // refresh instead of a single ENHANCED_CALL_FORWARDING update.
        if (ProviderUtils.isIPOProvider()) {
            notifyOnAvailableFeaturesListChanged(service);
        } else {
            notifyOnMultipleFeaturesChanged(service, FeatureType.ENHANCED_CALL_FORWARDING);
        }
    }

    @Override
    public void onCallPickupAlertStatusChanged(CallFeatureService service, CallPickupAlertParameters parameters) {
        Log.d(TAG, "onCallPickupAlertStatusChanged: " + parameters);
        // The parameters are not inspected, so one pickup-alert event sends three updates, one for
        // each pickup feature type.
        notifyOnMultipleFeaturesChanged(service, FeatureType.GROUP_CALL_PICKUP);
        notifyOnMultipleFeaturesChanged(service, FeatureType.EXTENDED_GROUP_CALL_PICKUP);
        notifyOnMultipleFeaturesChanged(service, FeatureType.DIRECTED_CALL_PICKUP);
    }

    @Override
    public void onEC500StatusChanged(CallFeatureService service, boolean active) {
        Log.d(TAG, "onEC500StatusChanged: " + active);
        notifyOnMultipleFeaturesChanged(service, FeatureType.EC500);
    }

    @Override
    public void onAutoCallbackStatusChanged(CallFeatureService service, boolean active) {
        Log.d(TAG, "onAutoCallbackStatusChanged: " + active);
        notifyOnMultipleFeaturesChanged(service, FeatureType.AUTO_CALLBACK);
    }

    @Override
    public void onBusyIndicatorChanged(CallFeatureService service, BusyIndicator busyIndicator) {
        Log.d(TAG, "onBusyIndicatorChanged: " + busyIndicator);
        notifyOnMultipleFeaturesChanged(service, FeatureType.BUSY_INDICATOR);
    }

    @Override
    public void onTeamButtonsChanged(CallFeatureService service) {
        Log.d(TAG, "onTeamButtonsChanged: ");
        notifyOnMultipleFeaturesChanged(service, FeatureType.TEAM_BUTTON);
    }

    @Override
    public void onTeamButtonBusyStatusChanged(CallFeatureService service, TeamButton teamButton) {
        Log.d(TAG, "onTeamButtonBusyStatusChanged: " + teamButton);
        notifyOnMultipleFeaturesChanged(service, FeatureType.TEAM_BUTTON);
    }

    @Override
    public void onIncomingTeamButtonCallAdded(CallFeatureService callFeatureService, TeamButton teamButton, TeamButtonIncomingCall teamButtonIncomingCall) {
        Log.d(TAG, "onIncomingTeamButtonCallAdded: " + teamButton + ", " + teamButtonIncomingCall);

        boolean isButtonModuleConnected = Utils.isButtonModuleConnected();
        // An alert is raised only when all three hold: a module is connected, this button's pickup
        // ring type is ON, and platform DND is off. Otherwise only the final TEAM_BUTTON update
        // happens.
        if (isButtonModuleConnected && teamButton.getPickupRingType() == RingType.ON && !Utils.isPlatformDndOn()) {

            // When isInSpacesCall is true and the main activity is hidden, the team call is shown
            // as a notification. In every other case RingerService is started.
            if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall() && !ElanApplication.isMainActivityVisible()) {
                CallNotificationFactory.getInstance(ElanApplication.getContext()).showTeamCallNotification(teamButton, teamButtonIncomingCall);
            } else {
                Intent startRingerService = new Intent(ElanApplication.getContext(), RingerService.class);
                ElanApplication.getContext().startService(startRingerService);
            }

            // This check is separate from the alert choice above, so the device is woken on either
            // alert path whenever the main activity is hidden.
            if (!ElanApplication.isMainActivityVisible()) {
                // wake the device when the main activity isn't visible
                Log.d(TAG, "onTeamButtonBusyStatusChanged : wake device");
                Utils.wakeDevice(ElanApplication.getContext());
            }
        }
        // This runs whether or not an alert was raised, so button state refreshes for every
        // incoming team call.
        notifyOnMultipleFeaturesChanged(callFeatureService, FeatureType.TEAM_BUTTON);
    }

    @Override
    public void onIncomingTeamButtonCallRemoved(CallFeatureService callFeatureService, TeamButton teamButton, TeamButtonIncomingCall teamButtonIncomingCall) {
        Log.d(TAG, "onIncomingTeamButtonCallRemoved: " + teamButton + ", " + teamButtonIncomingCall);

        boolean isButtonModuleConnected = Utils.isButtonModuleConnected();
        // Unlike the add path, this condition does not check platform DND, so the stop or cancel
        // still runs while DND is on.
        if (isButtonModuleConnected && teamButton.getPickupRingType() == RingType.ON) {

            // The same test as in the add path picks the alert to undo, but it is evaluated again
            // at removal time from the current call state and activity visibility.
            if (SDKManager.getInstance().getDeskPhoneServiceAdaptor().isInSpacesCall() && !ElanApplication.isMainActivityVisible()) {
                CallNotificationFactory.getInstance(ElanApplication.getContext()).cancelTeamCallNotification();
            } else {
                Intent stopRingerService = new Intent(ElanApplication.getContext(), RingerService.class);
                ElanApplication.getContext().stopService(stopRingerService);
            }
        }
        notifyOnMultipleFeaturesChanged(callFeatureService, FeatureType.TEAM_BUTTON);
    }

    @Override
    public void onTeamButtonForwardingStatusChanged(CallFeatureService callFeatureService, TeamButton teamButton) {
        Log.d(TAG, "onTeamButtonForwardingStatusChanged: " + teamButton);
        notifyOnMultipleFeaturesChanged(callFeatureService, FeatureType.TEAM_BUTTON);
    }

    @Override
    public void onAutoCallbackListChanged(CallFeatureService callFeatureService, List<String> list) {
        Log.d(TAG, "onAutoCallbackListChanged: " + list);
        // The callback list goes straight to a dedicated listener method rather than through a
        // FeatureType update.
        listener.onRingBackCallbackListChanged(callFeatureService, list);
    }

    @Override
    public void onMaliciousCallTraceStatusChanged(CallFeatureService callFeatureService, boolean b) {
        // Only logged; nothing reaches the listener.
        Log.d(TAG, "onMaliciousCallTraceStatusChanged: " + b);
    }

    private void notifyOnCallFeatureServiceAvailabilityChanged(CallFeatureService callFeatureService, boolean isAvailable) {
        listener.onCallFeatureServiceAvailabilityChanged(callFeatureService, isAvailable);
    }

    private void notifyOnAvailableFeaturesListChanged(CallFeatureService callFeatureService) {
        listener.onFeaturesListChanged(callFeatureService);
    }

    private void notifyOnFeatureChanged(CallFeatureService callFeatureService, FeatureStatusParameters parameters) {
        listener.onFeatureChanged(callFeatureService, parameters);
    }

    /**
     * This overload and the next are chosen by argument type: a status list here, a single
     * FeatureType below.
     */
    private void notifyOnMultipleFeaturesChanged(CallFeatureService callFeatureService, List<FeatureStatusParameters> parametersList) {
        listener.onFeaturesChanged(callFeatureService, parametersList);
    }

    private void notifyOnMultipleFeaturesChanged(CallFeatureService callFeatureService, FeatureType featureType) {
        listener.onFeaturesChanged(callFeatureService, featureType);
    }
}
