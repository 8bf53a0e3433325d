/*
 * FeatureButton models one programmable phone button, built either from a call-feature status
 * record or from a bridged line appearance, and turns back-end state into the LED state, label,
 * allowed flag and presence shown for it. The constructors fix the button's identity fields and
 * derive its id from them. The update methods then refresh the mutable state: capability
 * (isAllowed) is set before status, because the call-feature status path reads isAllowed to decide
 * whether the LED is UNDEFINED. How the LED state is derived depends on the feature type and on
 * whether ProviderUtils reports an IPO provider. Buttons sort by their physical button location.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.models;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.BridgeLineManagerInterface;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.PresenceManagerInterface;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallFeatureService;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallService;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ProviderUtils;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.feature.BusyIndicator;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.EnhancedCallForwardingStatus;
import com.jaltatia.clientservices.call.feature.FeatureParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatus;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.call.feature.TeamButton;
import com.jaltatia.clientservices.presence.PresenceState;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FeatureButton implements Comparable<FeatureButton>{
    /**
     * Hash of the identifying fields, computed by one of the two makeId overloads; the
     * isCorespondent methods recompute it to match incoming updates to this button.
     */
    @Expose private final int id;
    @Expose private final FeatureButtonType buttonType;
    @Expose private final FeatureType featureType;
    @Expose private final String ownerExtension;
    /**
     * -1 for bridge-line buttons, so they sort ahead of every located call-feature button.
     */
    @Expose private final int buttonLocation;
    @Expose private String destination;
    /**
     * Stays null for a bridge-line button built with the single-argument constructor until
     * updateButton(lineManager) runs; the call-feature constructors always set it.
     */
    @Expose private LedIndicatorState ledIndicatorState;
    /**
     * Starts false. With the single-argument call-feature constructor, updateStatus(FeatureStatus)
     * runs while this is still false, so the LED comes out UNDEFINED whatever status the
     * parameters carry.
     */
    @Expose private boolean isAllowed;
    @Expose private String featureLabel;
    @Expose private final boolean isDestinationExtensionEditable;
    @Expose private EnhancedCallForwardingStatus enhancedCallForwardingStatus;
    /**
     * -1 for bridge lines. On an IPO provider, 0 on a busy-position button makes updateStatus
     * combine every hunt group instead of querying one.
     */
    @Expose private final int huntGroupNumber;
    /**
     * Only AUTODIAL and BUSY_INDICATOR buttons ever change this from UNKNOWN, because setPresence
     * filters on feature type.
     */
    @Expose private PresenceState presenceState = PresenceState.UNKNOWN;
    /**
     * -1 for call-feature buttons; a bridge-line button holds the line ID that isCorespondentCall
     * compares against.
     */
    @Expose private final int bridgeLineId;

    private static final String TAG = FeatureButton.class.getSimpleName();

    /**
     * Passes a null service, so the LED is taken from the status already inside the parameters
     * rather than queried.
     */
    public FeatureButton(FeatureStatusParameters featureStatusParameters) {
        this(featureStatusParameters, null);
    }

    /**
     * Identity fields and the label are fixed first; the LED is computed last because it can
     * depend on featureType, ownerExtension, destination and huntGroupNumber.
     */
    public FeatureButton(FeatureStatusParameters featureStatusParameters, VariableAvailabilityCallFeatureService callFeatureService) {
        buttonType = FeatureButtonType.CALL_FEATURE;
        id = makeId(featureStatusParameters);
        buttonLocation = featureStatusParameters.getButtonLocation();
        featureType = featureStatusParameters.getFeature();
        ownerExtension = featureStatusParameters.getOwnerExtension();
        destination = featureStatusParameters.getDestination();
        setButtonLabel(featureStatusParameters);

        // On an IPO provider a busy-position button carries its group number in the destination,
        // so it is parsed from there; other providers supply it directly.
        if (ProviderUtils.isIPOProvider()) {
            huntGroupNumber = setHuntGroupNumber(featureStatusParameters);
        } else {
            huntGroupNumber = featureStatusParameters.getHuntGroupNumber();
        }

        isDestinationExtensionEditable = featureStatusParameters.isDestinationExtensionEditable();

        // Forwarding status is copied only for the types the ordinal test accepts; for any other
        // type it is null until an update refreshes it.
        if (isForwardingFeature(featureType)) {
            enhancedCallForwardingStatus = featureStatusParameters.getEnhancedCallForwardingStatus();
        } else {
            enhancedCallForwardingStatus = null;
        }
        bridgeLineId = -1;
        if (callFeatureService == null) {
            updateStatus(featureStatusParameters.getStatus());
        } else {
            // A null destination makes updateButton keep the destination just read from the
            // parameters.
            updateButton(callFeatureService, null);
        }
        // Has effect only for AUTODIAL and BUSY_INDICATOR; for these types the presence is reset
        // to UNKNOWN until a presence manager supplies a value.
        setPresence(PresenceState.UNKNOWN);
    }

    /**
     * Outside IPO, the four forwarding features append the owner extension in parentheses. For
     * example, label "Send All Calls" with owner "2001" becomes the localized default followed by
     * " (2001)". The owner extension from the parameters must be non-null here, since isEmpty is
     * called on it.
     */
    private void setButtonLabel(FeatureStatusParameters featureStatusParameters) {
        Log.d(TAG, "feature button => " + featureStatusParameters.getFeature() + " ,label => " + featureStatusParameters.getFeatureLabel());
        if (canBeFor3rdExtensionFeature(featureStatusParameters) && !ProviderUtils.isIPOProvider()) {
            if(!featureStatusParameters.getOwnerExtension().isEmpty()) {
                String ownerExtension = featureStatusParameters.getOwnerExtension();
                this.featureLabel = setButtonLabels(featureStatusParameters) + " (" + ownerExtension + ")";
            } else {
                this.featureLabel = setButtonLabels(featureStatusParameters);
            }
        } else {
            this.featureLabel = setButtonLabels(featureStatusParameters);
        }
    }

    /**
     * No default branch, so every feature type not listed returns false.
     */
    private boolean canBeFor3rdExtensionFeature(FeatureStatusParameters featureStatusParameters) {
        switch (featureStatusParameters.getFeature()) {
            case FORWARD_ALL_CALLS:
            case SEND_ALL_CALLS:
            case ENHANCED_CALL_FORWARDING:
            case FORWARD_BUSY_NO_ANSWER_CALLS:
                return true;
        }
        return false;
    }

    /**
     * Swaps a label that exactly equals the back end's English default for the localized resource
     * string; any custom label passes through unchanged. The label must be non-null because equals
     * is called on it.
     */
    private String setButtonLabels(FeatureStatusParameters featureStatusParameters) {
        String label = featureStatusParameters.getFeatureLabel();
        Resources resources = ElanApplication.getContext().getResources();
        switch (featureStatusParameters.getFeature()) {
            case FORWARD_ALL_CALLS:
                if (label.equals("Call Forward All")) {
                    label = resources.getString(R.string.call_fwd_all_default_label);
                }
                break;
            case SEND_ALL_CALLS:
                if (label.equals("Send All Calls")) {
                    label = resources.getString(R.string.send_all_calls_default_label);
                }
                break;
            case AUTO_CALLBACK:
                if (label.equals("Auto Callback")) {
                    label = resources.getString(R.string.auto_callback_default_label);
                }
                break;
            case ENHANCED_CALL_FORWARDING:
                if (label.equals("Enhanced Call Fwd")) {
                    label = resources.getString(R.string.enxanced_call_fwd_default_label);
                }
                break;
            case FORWARD_BUSY_NO_ANSWER_CALLS:
                if (label.equals("Call Fwd Busy/DA")) {
                    label = resources.getString(R.string.call_fwd_busy_default_label);
                }
                break;
            case EC500:
                if (label.equals("Off-PBX Extension")) {
                    label = resources.getString(R.string.ec_500_default_label);
                }
                break;
            case EXCLUSION:
                if (label.equals("Exclusion")) {
                    label = resources.getString(R.string.exclusion_default_label);
                }
                break;
            case EXTEND_CALL:
                if (label.equals("Extend Call")) {
                    label = resources.getString(R.string.extend_call_default_label);
                }
                break;
            case CALL_PARK:
                if (label.equals("Call Park")) {
                    label = resources.getString(R.string.call_park_default_label);
                }
                break;
            case CALL_UNPARK:
                if (label.equals("Call Unpark")) {
                    label = resources.getString(R.string.call_unpark_default_label);
                }
                break;
            case WHISPER_PAGE:
                if (label.equals("Whisper Page")) {
                    label = resources.getString(R.string.whisper_page_default_label);
                }
                break;
            case GROUP_CALL_PICKUP:
                if (label.equals("Call Pickup")) {
                    label = resources.getString(R.string.call_pickup_default_label);
                }
                break;
            case EXTENDED_GROUP_CALL_PICKUP:
                if (label.equals("Call Pickup Extended")) {
                    label = resources.getString(R.string.call_pickup_extended_default_label);
                }
                break;
            case CALLING_PARTY_NUMBER_BLOCK:
                if (label.equals("Calling Num Block")) {
                    label = resources.getString(R.string.calling_number_block_default_label);
                }
                break;
            case CALLING_PARTY_NUMBER_UNBLOCK:
                if (label.equals("Calling Num UnBlock")) {
                    label = resources.getString(R.string.calling_number_unblock_default_label);
                }
                break;
            case ONE_TOUCH_RECORDING:
                if (label.equals("One-Touch Record")) {
                    label = resources.getString(R.string.one_touch_recording_default_label);
                }
                break;
            case DIRECTED_CALL_PICKUP:
                if (label.equals("Direct Call Pickup")) {
                    label = resources.getString(R.string.direct_call_pickup_default_label);
                }
                break;
            case PRIORITY_CALL:
                if (label.equals("Priority")) {
                    label = resources.getString(R.string.priority_default_label);
                }
                break;
            case BUSY_INDICATOR:
                // An empty label also counts as default here, and the destination is appended. For
                // example, "" with destination "3005" gives the localized busy-indicator label
                // plus " 3005".
                if (label.equals("") || label.equals("Busy Indicator")) {
                    label = resources.getString(R.string.busy_indicator_default_label);
                    if (featureStatusParameters.getDestination() != null) {
                        label += " " + featureStatusParameters.getDestination();
                    }
                }
                break;
            case AUTODIAL:
                if (label.equals("") || label.equals("autodial")) {
                    label = resources.getString(R.string.autodial_default_label);
                    if (featureStatusParameters.getDestination() != null) {
                        label += " " + featureStatusParameters.getDestination();
                    }
                }
                break;
            case HUNT_GROUP_BUSY_POSITION:
                if(label.equals("Jordan DECT extensions")){
                    label = resources.getString(R.string.hunt_group_busy_position_default_label);
                }
                break;
            case TEAM_BUTTON:
                // Any label containing "T:" is replaced by the team default label followed
                // directly by the owner extension, with no separator added.
                if(label.contains("T:")){
                    label = resources.getString(R.string.team_button_default_label) + featureStatusParameters.getOwnerExtension();
                }
                break;
            default:
                label = featureStatusParameters.getFeatureLabel();
                break;
        }
        return label;
    }

    /**
     * Only busy-position buttons read the destination: "" gives 0 and "12" gives 12. Any other
     * non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private int setHuntGroupNumber(FeatureStatusParameters featureStatusParameters){
        if (featureStatusParameters.getFeature() == FeatureType.HUNT_GROUP_BUSY_POSITION) {
            int huntGroupNumber = featureStatusParameters.getDestination().isEmpty() ? 0 : Integer.parseInt(featureStatusParameters.getDestination());
            return huntGroupNumber;
        }
        return featureStatusParameters.getHuntGroupNumber();

    }

    // Forwarding feature types, matched by their ordinal values.
    private boolean isForwardingFeature (FeatureType featureType) {
        // The test depends on the declaration order of FeatureType, so adding or reordering
        // constants there changes which features this method accepts.
        switch (featureType.ordinal()) {
            case 2:
            case 18:
            case 3:
            case 25:
            case 27:
            case 28:
            case 26:
            case 30:
                return true;
        }
        return false;
    }

    /**
     * After the base constructor has set featureType and destination, presence is looked up by
     * destination, and only for the two types that display it.
     */
    public FeatureButton(FeatureStatusParameters featureStatusParameters, VariableAvailabilityCallFeatureService callFeatureService, PresenceManagerInterface presenceManager) {
        this(featureStatusParameters, callFeatureService);
        if (featureType == FeatureType.AUTODIAL || featureType == FeatureType.BUSY_INDICATOR) {
            setPresence(presenceManager.getPresence(getDestination()));
        }
    }

    public FeatureButton(LineAppearance lineAppearance, BridgeLineManagerInterface bridgeLineManager, PresenceManagerInterface presenceManager) {
        this(lineAppearance, bridgeLineManager);
        setPresence(presenceManager.getPresence(getDestination()));
    }

    /**
     * Builds the bridge-line identity, then takes the LED from the call on that line and the
     * allowed flag from the manager.
     */
    public FeatureButton(LineAppearance lineAppearance, BridgeLineManagerInterface bridgeLineManager) {
        this(lineAppearance);
        this.updateButton(bridgeLineManager);
    }

    /**
     * Rejects a line that is not bridged before any field is assigned. Fields that have no meaning
     * for a line are set to null or -1, and isAllowed stays false until updateButton(lineManager)
     * runs.
     */
    public FeatureButton(LineAppearance bridgeLine) {
        if (!bridgeLine.isBridged()) {
            throw new IllegalStateException("LineAppearance must be Bridge line to make a FeatureButton.");
        }
        buttonType = FeatureButtonType.BRIDGE_LINE;
        id = makeId(bridgeLine);
        featureLabel = bridgeLine.getLineOwnerAddress() + " " + ElanApplication.getContext().getResources().getString(R.string.bridge_line_default_label);
        ownerExtension = bridgeLine.getLineOwnerAddress();
        buttonLocation = -1;
        featureType = null;
        destination =  null;
        isDestinationExtensionEditable = false;
        huntGroupNumber = -1;
        bridgeLineId = bridgeLine.getLineID();
    }

    /**
     * Owner address hash plus line ID, so two lines of the same owner numbered 1 and 2 get ids
     * that differ by exactly 1. The int addition wraps on overflow.
     */
    public static int makeId(LineAppearance bridgeLine){
        return bridgeLine.getLineOwnerAddress().hashCode() + bridgeLine.getLineID();
    }

    /**
     * Concatenates feature name, location and owner before hashing; for example FORWARD_ALL_CALLS
     * at location 3 with owner "2001" hashes "FORWARD_ALL_CALLS32001". A null owner is
     * concatenated as the text "null".
     */
    public static int makeId(FeatureStatusParameters featureParameters) {
            return (featureParameters.getFeature().name() + featureParameters.getButtonLocation() + featureParameters.getOwnerExtension()).hashCode();
    }

    /**
     * Calls for any other feature type are ignored, so presenceState stays as it was.
     */
    public void setPresence(PresenceState presence) {
        if (featureType == FeatureType.AUTODIAL || featureType == FeatureType.BUSY_INDICATOR) {
            Log.d(TAG, "setPresence for featureType => " + featureType + " presence is => " + presence);
            this.presenceState = presence;
        }
    }

    /**
     * For bridge lines, status goes first because convertToLedState(lineManager) does not read
     * isAllowed.
     */
    public void updateButton(BridgeLineManagerInterface lineManager) {
        updateStatus(lineManager);
        updateCapability(lineManager);
    }

    /**
     * Allowed exactly when the manager reports the call-feature service as available.
     */
    private void updateCapability(BridgeLineManagerInterface lineManager) {
        if (lineManager.isCallFeatureServiceAvailable()) {
            isAllowed = true;
        } else {
            isAllowed = false;
        }
    }

    /**
     * Capability must be refreshed before status, since updateStatus(service) reads isAllowed. A
     * null destination leaves the current destination in place.
     */
    public void updateButton(VariableAvailabilityCallFeatureService callFeatureService, String destination) {
        updateCapability(callFeatureService);
        updateStatus(callFeatureService);

        if (ProviderUtils.isIPOProvider()) {
            updateEnhancedCallFwdForIPO(callFeatureService);
        } else {
            updateEnhancedCallFwd(callFeatureService);
        }
        if(destination != null){
            this.destination = destination;
        }
    }

    /**
     * Outside IPO only these two types refresh their forwarding status; every other type keeps the
     * value set at construction.
     */
    private void updateEnhancedCallFwd(VariableAvailabilityCallFeatureService callFeatureService) {
        // Refresh the Enhanced Call Forwarding status.
        if (featureType == FeatureType.ENHANCED_CALL_FORWARDING || featureType == FeatureType.FORWARD_ALL_CALLS) {
            if (ownerExtension != null && !ownerExtension.isEmpty()) {
                // forwarding for other
                enhancedCallForwardingStatus = callFeatureService.getEnhancedCallForwardingStatus(ownerExtension);
            } else {
                // default forwarding
                enhancedCallForwardingStatus = callFeatureService.getEnhancedCallForwardingStatus();
            }
        }
    }

    /**
     * On IPO the five forwarding variants are refreshed, and the owner extension selects whose
     * forwarding is read.
     */
    private void updateEnhancedCallFwdForIPO(VariableAvailabilityCallFeatureService callFeatureService) {
        // Refresh the Enhanced Call Forwarding status.
        if (featureType == FeatureType.FORWARD_ALL_CALLS || featureType == FeatureType.FORWARD_BUSY_CALL ||
                featureType == FeatureType.FORWARD_NO_ANSWER_CALLS || featureType == FeatureType.FORWARD_NUMBER ||
                featureType == FeatureType.FORWARD_BUSY_NUMBER) {

            if (ownerExtension != null && !ownerExtension.isEmpty()) {
                // forwarding for other
                enhancedCallForwardingStatus = callFeatureService.getEnhancedCallForwardingStatus(ownerExtension);
            } else {
                // default forwarding
                enhancedCallForwardingStatus = callFeatureService.getEnhancedCallForwardingStatus();
            }
        }
    }

    /**
     * A button that is not allowed shows UNDEFINED, except CALL_PARK, which still reflects its
     * status. Busy indicators and team buttons are matched against the service's lists on every
     * provider.
     */
    public void updateStatus(VariableAvailabilityCallFeatureService callFeatureService) {
        if (!isAllowed && this.featureType != FeatureType.CALL_PARK) {
            Log.d(TAG, "updateStatus: setting LED state UNDEFINED, because feature is not allowed.");
            ledIndicatorState = LedIndicatorState.UNDEFINED;
        } else {
            if (this.featureType == FeatureType.BUSY_INDICATOR) {
                ledIndicatorState = convertBusyIndicatorToLed(callFeatureService);
            } else if (this.featureType == FeatureType.TEAM_BUTTON) {
                ledIndicatorState = convertTeamButtonToLed(callFeatureService);
            } else if (ProviderUtils.isIPOProvider()) {
                if (this.featureType == FeatureType.FORWARD_ALL_CALLS) {
                    // On IPO the LED mirrors the internal-call enabled flag of the matching
                    // forwarding rule: true gives ON, false gives OFF.
                    ledIndicatorState = convertIPOForwardAllCalls(callFeatureService.getEnhancedCallForwardingStatus().getUnconditionalCallForwardingStatus().isEnabledForInternalCalls());
                } else if (this.featureType == FeatureType.FORWARD_BUSY_CALL) {
                    ledIndicatorState = convertIPOForwardAllCalls(callFeatureService.getEnhancedCallForwardingStatus().getBusyCallForwardingStatus().isEnabledForInternalCalls());
                } else if (this.featureType == FeatureType.FORWARD_NO_ANSWER_CALLS) {
                    ledIndicatorState = convertIPOForwardAllCalls(callFeatureService.getEnhancedCallForwardingStatus().getNoReplyCallForwardingStatus().isEnabledForInternalCalls());
                } else if (this.featureType == FeatureType.FORWARD_NUMBER) {
                    // The target is the button's destination, falling back to the stored
                    // preference when the destination is empty. For example, destination "" with
                    // preference "2005" and a forwarding destination of "2005" gives ON; if both
                    // are empty the LED is OFF.
                    String extension = Utils.getApplicationSharedPreference().getString("prefs_ipo_forward_calls_extension", "");
                    extension = getDestination().isEmpty() ? extension: getDestination();
                    ledIndicatorState = convertIPOForwardAllCalls(callFeatureService.getEnhancedCallForwardingStatus().getUnconditionalCallForwardingStatus().getDestinationForInternalCalls().equals(extension) && !extension.isEmpty());
                } else if (this.featureType == FeatureType.FORWARD_BUSY_NUMBER) {
                    // The same target rule as above, but either the busy or the no-reply
                    // forwarding destination may match.
                    String extension = Utils.getApplicationSharedPreference().getString("prefs_ipo_forward_busy_calls_extension", "");
                    extension = getDestination().isEmpty() ? extension: getDestination();
                    ledIndicatorState = convertIPOForwardAllCalls(
                            (callFeatureService.getEnhancedCallForwardingStatus().getBusyCallForwardingStatus().
                                    getDestinationForInternalCalls().equals(extension) || callFeatureService.getEnhancedCallForwardingStatus().getNoReplyCallForwardingStatus().
                                    getDestinationForInternalCalls().equals(extension)) && !extension.isEmpty());
                } else if (this.featureType == FeatureType.ONE_TOUCH_RECORDING){
                    ledIndicatorState = convertCallRecordToLed();
                } else if (this.featureType == FeatureType.HUNT_GROUP_BUSY_POSITION) {
                    // Group 0 combines all groups. For a specific group the LED is inverted:
                    // status ON or ALERTING gives OFF, and any other status gives ON.
                    if (getHuntGroupNumber() == 0) {
                        setLedStatusForHuntGroupButton(callFeatureService);
                    } else {
                        ledIndicatorState = convertIPOForwardAllCalls(!(getFeatureStatus(callFeatureService) == FeatureStatus.ON || getFeatureStatus(callFeatureService) == FeatureStatus.ALERTING));
                    }
                } else {
                    // Any other IPO feature maps its queried status straight to an LED state.
                    ledIndicatorState = convertToLedState(getFeatureStatus(callFeatureService));
                }
            } else {
                ledIndicatorState = convertToLedState(getFeatureStatus(callFeatureService));
            }
        }
    }

    /**
     * An empty list gives OFF. Otherwise each entry with group 0, or with an inactive group, sets
     * ON, and the first active group sets OFF and stops the loop. For example, groups [1 inactive,
     * 2 active] give ON and then OFF.
     */
    private void setLedStatusForHuntGroupButton(CallFeatureService callFeatureService) {
        List<FeatureStatusParameters> huntGroupBusyPositionFeatures = callFeatureService.getAvailableHuntGroupBusyPositionFeatures();
        if (huntGroupBusyPositionFeatures.size() > 0) {
            for (int i=0; i < huntGroupBusyPositionFeatures.size(); i++) {
                int huntGroupNumber = huntGroupBusyPositionFeatures.get(i).getHuntGroupNumber();
                if (huntGroupNumber == 0) {
                    ledIndicatorState = LedIndicatorState.ON;
                } else {
                    FeatureStatus featureStatus = getHuntGroupFeatureStatus(callFeatureService, huntGroupNumber);
                    boolean isBusyPositionActive = (featureStatus == FeatureStatus.ON || featureStatus == FeatureStatus.ALERTING) ? true : false;
                    if (isBusyPositionActive) {
                        ledIndicatorState = LedIndicatorState.OFF;
                        break;
                    } else {
                        ledIndicatorState = LedIndicatorState.ON;
                    }
                }
            }
        } else {
            ledIndicatorState = LedIndicatorState.OFF;
        }
    }

    /**
     * Queries the service for the busy-position status of the given group number alone, regardless
     * of this button's own huntGroupNumber.
     */
    private FeatureStatus getHuntGroupFeatureStatus(CallFeatureService callFeatureService, int huntGroupNumber) {
        FeatureParameters featureParameters = new FeatureParameters();
        featureParameters.setFeatureType(FeatureType.HUNT_GROUP_BUSY_POSITION);
        featureParameters.setHuntGroupNumber(huntGroupNumber);
        return callFeatureService.getFeatureStatusForFeatureParams(featureParameters).getStatus();
    }

    /**
     * Used by the constructor when no service is given; a button that is not allowed shows
     * UNDEFINED regardless of the status passed in.
     */
    public void updateStatus(FeatureStatus status) {
        if (!isAllowed) {
            ledIndicatorState = LedIndicatorState.UNDEFINED;
        } else {
            ledIndicatorState = convertToLedState(status);
        }
    }

    /**
     * Ignores isAllowed; the LED depends only on the call found on the line.
     */
    public void updateStatus(BridgeLineManagerInterface bridgeLineManager) {
        ledIndicatorState = convertToLedState(bridgeLineManager);
    }

    /**
     * The capability source depends on the type: busy positions ask by group number, autodial and
     * busy indicator need VoIP calling, conference and recording need a call, and every other type
     * asks for the feature capability.
     */
    public void updateCapability(VariableAvailabilityCallFeatureService callFeatureService) {
        if (featureType == FeatureType.HUNT_GROUP_BUSY_POSITION) {
            isAllowed = callFeatureService.getHuntGroupBusyPositionCapability(huntGroupNumber).isAllowed();
        } else  if (featureType == FeatureType.AUTODIAL || featureType == FeatureType.BUSY_INDICATOR) {
            updateCapabilityForAutodialAndBusyIndicator(callFeatureService, UserController.getInstance().getCallService());
        } else if (featureType == FeatureType.AUTO_CONFERENCE || featureType == FeatureType.ONE_TOUCH_RECORDING){
            updateConferenceButton();
        } else {
            isAllowed = callFeatureService.getFeatureCapability(featureType).isAllowed();
        }
        Log.d(TAG, "Capability for " + featureType + " set to :" + isAllowed);
    }

    /**
     * When the call service is unavailable, && skips the VoIP capability query; an
     * IllegalStateException from that query counts as not allowed.
     */
    private void updateCapabilityForAutodialAndBusyIndicator(VariableAvailabilityCallFeatureService callFeatureService, VariableAvailabilityCallService callService) {
        boolean available = callService.isServiceAvailable();
        try {
            isAllowed = available && callService.getVoIPCallingCapability().isAllowed();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Failed to get capability for VoIPCalling", e);
            isAllowed = false;
        }
        if (!isAllowed) {
            Log.e(TAG, "updateCapability: " + featureType + " is not allowed because "  + (!available ? " CallService unavailable" : "VOIP calling Capability is not allowed"));
        }
    }

    public int getButtonLocation() {
        return buttonLocation;
    }

    public FeatureType getFeature() {
        return featureType;
    }

    public LedIndicatorState getLedIndicatorState() {
        return ledIndicatorState;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    /**
     * Refreshes the flag as a side effect but leaves the LED state as it was.
     */
    public boolean isAllowed(VariableAvailabilityCallFeatureService callFeatureService) {
        updateCapability(callFeatureService);
        return isAllowed;
    }

    /**
     * Returns "" for null so callers can compare without null checks; toString reads the raw field
     * instead.
     */
    public String getOwnerExtension() {
        return ownerExtension == null ? "" : ownerExtension;
    }

    /**
     * Returns "" for null; updateStatus relies on this when it calls isEmpty on the destination.
     */
    public String getDestination() {
        return destination == null ? "" : destination;
    }

    public String getFeatureLabel() {
        return featureLabel;
    }

    public void setFeatureLabel(String featureLabel) {
        this.featureLabel = featureLabel;
    }

    public boolean isDestinationExtensionEditable() {
        return isDestinationExtensionEditable;
    }

    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return enhancedCallForwardingStatus;
    }

    public int getHuntGroupNumber() {
        return huntGroupNumber;
    }

    public int getLineAppearanceId() {
        return bridgeLineId;
    }

    public int getButtonId() {
        return id;
    }

    public FeatureButtonType getButtonType() {
        return buttonType;
    }

    /**
     * Lists owner extension, destination and label only when they are non-empty, and presence only
     * for the two types that track it.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder(128);

        sb.append("FeatureStatusParameters {");
        sb.append("\n ID: ").append(id);
        sb.append("\n Feature: ").append(featureType);
        sb.append("\n ButtonLocation: ").append(buttonLocation).append(' ');
        sb.append("\n LED Indicator : ").append(ledIndicatorState);
        sb.append("\n Allowed: ").append(isAllowed);

        if (!TextUtils.isEmpty(ownerExtension)) {
            sb.append("\n ownerExtension: ").append(ownerExtension);
        }

        if (!TextUtils.isEmpty(destination)) {
            sb.append("\n destination: ").append(destination);
        }

        if (!TextUtils.isEmpty(featureLabel)) {
            sb.append("\n featureLabel: ").append(featureLabel);
        }

        if (featureType == FeatureType.AUTODIAL || featureType == FeatureType.BUSY_INDICATOR) {
            sb.append("\n presence: ").append(presenceState);
        }

        sb.append("\n Line ID: ").append(bridgeLineId).append('}');

        return sb.toString();
    }

    /**
     * True when the parameters hash to this button's id, that is, the same feature, location and
     * owner.
     */
    public boolean isCorespondentFeatureStatusParameters(FeatureStatusParameters parameter) {
        return id == makeId(parameter);
    }

    public boolean isCorespondentLineAppeareance(LineAppearance lineAppearance) {
        return id == makeId(lineAppearance);
    }

    /**
     * Compares guid with the owner extension ignoring case, and the appearance ID with the line
     * ID.
     */
    public boolean isCorespondentCall(String guid, int callAppearanceId) {
        return getLineAppearanceId() == callAppearanceId && getOwnerExtension().equalsIgnoreCase(guid);
    }

    /**
     * Serves every IPO on/off case, not only forward-all: true gives ON and false gives OFF.
     */
    private LedIndicatorState convertIPOForwardAllCalls(Boolean isEnabledForInternalCalls) {
        return isEnabledForInternalCalls ? LedIndicatorState.ON : LedIndicatorState.OFF;
    }

    /**
     * A status of UNDEFINED shows as OFF, while a status this switch does not list shows as an
     * UNDEFINED LED.
     */
    private LedIndicatorState convertToLedState(FeatureStatus featureStatus) {
        switch (featureStatus) {
            case ON:
                return LedIndicatorState.ON;

            case OFF:
                return LedIndicatorState.OFF;

            case ALERTING:
                return LedIndicatorState.ALERTING;

            case UNDEFINED:
                Log.d(TAG, "convertToLedState: setting " + featureType + " LED state OFF, when feature status is UNDEFINED");
                return LedIndicatorState.OFF;

            default:
                return LedIndicatorState.UNDEFINED;
        }
    }

    /**
     * No call on the line gives UNDEFINED. An active call gives ON, or OFF when call.isRemote() is
     * true. Ringing or ignored calls give ALERTING, and any other state gives UNDEFINED.
     */
    private LedIndicatorState convertToLedState(BridgeLineManagerInterface lineManager) {
        Call call = lineManager.getCallFromLine(getOwnerExtension(), getLineAppearanceId());
        if (call == null) {
            return LedIndicatorState.UNDEFINED;
        }
        CallState callState = call.getState();
        boolean isRemote = call.isRemote();
        switch (callState) {

            case INITIATING:
            case ESTABLISHED:
            case REMOTE_ALERTING:
            case HOLDING:
            case HELD:
            case UNHOLDING:
            case VIDEO_UPDATING:
            case TRANSFERRING:
            case ENDING:
            case RENEGOTIATING:
            case FAR_END_RENEGOTIATING:
                return isRemote ? LedIndicatorState.OFF : LedIndicatorState.ON;

            case ALERTING:
            case IGNORED:
                return LedIndicatorState.ALERTING;

            default:
                return LedIndicatorState.UNDEFINED;
        }
    }

    /**
     * Matches by both location and destination, ignoring case. A busy target shows OFF and a free
     * one shows ON; no match gives UNDEFINED.
     */
    private LedIndicatorState convertBusyIndicatorToLed(VariableAvailabilityCallFeatureService callFeatureService) {
        List<BusyIndicator> availableBusyIndicators = callFeatureService.getAvailableBusyIndicators();

        for (BusyIndicator busyInd : availableBusyIndicators) {
            if (busyInd.getButtonLocation() == buttonLocation && busyInd.getDestinationExtension().equalsIgnoreCase(destination)) {
                return busyInd.isBusy() ? LedIndicatorState.OFF : LedIndicatorState.ON;
            }
        }
        return LedIndicatorState.UNDEFINED;
    }

    /**
     * Pending incoming calls override everything with ALERTING. Otherwise busy gives OFF, and an
     * idle team member gives ON only when speed dial is allowed.
     */
    private LedIndicatorState convertTeamButtonToLed(VariableAvailabilityCallFeatureService callFeatureService) {
        List<TeamButton> availableTeamButtons = callFeatureService.getTeamButtons();

        for (TeamButton teamButton : availableTeamButtons) {
            if (teamButton.getOwnerExtension().equalsIgnoreCase(ownerExtension)) {
                if (!teamButton.getTeamButtonIncomingCalls().isEmpty()) {
                    return LedIndicatorState.ALERTING;
                }
                return teamButton.isBusy() ? LedIndicatorState.OFF : teamButton.getSpeedDialCapability().isAllowed() ? LedIndicatorState.ON : LedIndicatorState.UNDEFINED;
            }
        }
        return LedIndicatorState.UNDEFINED;
    }

    /**
     * A null result from the service becomes FeatureStatus.UNDEFINED, which convertToLedState then
     * shows as OFF.
     */
    private FeatureStatus getFeatureStatus(VariableAvailabilityCallFeatureService callFeatureService) {
        FeatureParameters featureParameters = new FeatureParameters();
        featureParameters.setFeatureType(featureType);
        featureParameters.setOwnerExtension(ownerExtension);
        featureParameters.setHuntGroupNumber(huntGroupNumber);
        return callFeatureService.getFeatureStatusForFeatureParams(featureParameters) != null ? callFeatureService.getFeatureStatusForFeatureParams(featureParameters).getStatus() : FeatureStatus.UNDEFINED;
    }

    /**
     * Ascending location: buttons at 3 and 5 give 3 - 5 = -2, so 3 sorts first.
     */
    @Override
    public int compareTo(FeatureButton featureButton) {
        return buttonLocation - featureButton.buttonLocation;
    }

    /**
     * Allowed whenever the call service has an active call or a held call.
     */
    private void updateConferenceButton() {
        Log.d(TAG, "active call : " + (UserController.getInstance().getCallService().getActiveCall() != null) + " Has held call : " + UserController.getInstance().getCallService().hasHeldCall());
        isAllowed = (UserController.getInstance().getCallService().getActiveCall() != null) || UserController.getInstance().getCallService().hasHeldCall();
    }

    /**
     * ON while the active call is recording, OFF for an active call that is not recording, and
     * UNDEFINED when there is no active call.
     */
    private LedIndicatorState convertCallRecordToLed(){
        Call call = UserController.getInstance().getCallService().getActiveCall();
        boolean recordingActivated = call != null && call.isRecordingActive();
        Log.d(TAG, "convertCallRecordToLed: isRecordingActivated => " + recordingActivated);
        return recordingActivated? LedIndicatorState.ON : call == null ? LedIndicatorState.UNDEFINED : LedIndicatorState.OFF;
    }
}
