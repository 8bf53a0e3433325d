// Stands in for the outside client SDK: the feature-button service, kept in memory for one user.
package com.jaltatia.clientservices.call.feature;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;
import com.jaltatia.clientservices.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feature service of one user, as the server keeps it: each feature's status (forwarding,
 * send-all-calls, twinning, auto-callback, hunt groups, ...) changes on invocation and the
 * listeners are told. What the administrator or the far side sets (the user's features, busy
 * indicators, autodials, team buttons, busy stations, pickup alerts) comes through the public
 * methods below the interface. Callbacks come on the main looper.
 */
public class LocalCallFeatureService implements CallFeatureService {
    private static final String TAG = "LocalCallFeatureService";

    /** The forwarding settings of one station ("" = the user's own). */
    private static class Station {
        boolean mSendAllCalls;
        boolean mForwarding;
        String mForwardingDestination = "";
        boolean mBusyNoAnswer;
        String mBusyNoAnswerDestination = "";
        EnhancedCallForwardingStatus mEnhanced = new EnhancedCallForwardingStatus();
    }

    private final User mUser;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CallFeatureServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<FeatureStatusParameters> mFeatures = new CopyOnWriteArrayList<>();
    private final List<BusyIndicator> mBusyIndicators = new CopyOnWriteArrayList<>();
    private final List<Autodial> mAutodials = new CopyOnWriteArrayList<>();
    private final List<TeamButton> mTeamButtons = new CopyOnWriteArrayList<>();
    private final Map<String, Station> mStations = new HashMap<>();
    private final Set<String> mBusyStations = new HashSet<>();
    private final Set<Integer> mBusyHuntGroups = new HashSet<>();
    private final List<String> mAutoCallbacks = new ArrayList<>();
    private boolean mEC500;
    private String mEC500Number = "";
    private boolean mExclusion;
    private boolean mExtendCall;
    private boolean mForwardToVoicemail;
    private boolean mCallingPartyNumberBlocked;
    private boolean mMaliciousCallTrace;
    private String mNoHoldConferenceDestination;
    private String mParkedNumber;
    private CallPickupAlertParameters mPickupAlert;

    public LocalCallFeatureService(User user) {
        mUser = user;
    }

    // ---- far side / administrator ----

    /** Administrator: gives the user a feature (button); listeners hear that the list changed. */
    public void addAvailableFeature(FeatureStatusParameters feature) {
        mFeatures.add(feature);
        updateStatus(feature);
        post(l -> l.onFeatureListChanged(this));
    }

    /** Administrator: gives the user a busy indicator for a station. */
    public BusyIndicator addBusyIndicator(int buttonLocation, String extension) {
        BusyIndicator indicator = new BusyIndicator(buttonLocation, extension);
        indicator.mBusy = mBusyStations.contains(extension);
        mBusyIndicators.add(indicator);
        post(l -> l.onFeatureListChanged(this));
        return indicator;
    }

    /** Administrator: gives the user an autodial to an extension. */
    public Autodial addAutodial(String extension) {
        Autodial autodial = new Autodial(extension);
        mAutodials.add(autodial);
        post(l -> l.onFeatureListChanged(this));
        return autodial;
    }

    /** Administrator: gives the user a team button for a team member's station. */
    public TeamButton addTeamButton(String ownerExtension, RingType pickupRingType) {
        TeamButton teamButton = new TeamButton(this, ownerExtension, pickupRingType);
        teamButton.mBusy = mBusyStations.contains(ownerExtension);
        mTeamButtons.add(teamButton);
        post(l -> l.onTeamButtonsChanged(this));
        return teamButton;
    }

    /** Far side: another station became busy or idle; its busy indicators and team buttons follow. */
    public void setStationBusy(String extension, boolean busy) {
        if (busy) {
            mBusyStations.add(extension);
        } else {
            mBusyStations.remove(extension);
        }
        for (BusyIndicator indicator : mBusyIndicators) {
            if (indicator.getDestinationExtension().equals(extension) && indicator.mBusy != busy) {
                indicator.mBusy = busy;
                post(l -> l.onBusyIndicatorChanged(this, indicator));
            }
        }
        for (TeamButton teamButton : mTeamButtons) {
            if (teamButton.getOwnerExtension().equals(extension) && teamButton.mBusy != busy) {
                teamButton.mBusy = busy;
                post(l -> l.onTeamButtonBusyStatusChanged(this, teamButton));
            }
        }
        updateStatuses();
    }

    /**
     * Far side: a feature of the user's own station is turned on or off elsewhere (another phone
     * of the user, a feature access code, the administrator): SEND_ALL_CALLS, FORWARD_ALL_CALLS
     * (on to the destination given) or EC500. The listeners are told as after an invocation.
     */
    public void setFeatureStatus(FeatureType featureType, boolean on, String destination) {
        Station station = station("");
        switch (featureType) {
            case SEND_ALL_CALLS:
                station.mSendAllCalls = on;
                post(l -> l.onSendAllCallsStatusChanged(this, on, ""));
                break;
            case FORWARD_ALL_CALLS:
                if (on && isEmpty(destination)) {
                    throw new IllegalArgumentException("Forwarding needs a destination");
                }
                station.mForwarding = on;
                station.mForwardingDestination = on ? destination : "";
                post(l -> l.onCallForwardingStatusChanged(this, on, on ? destination : "", ""));
                break;
            case EC500:
                mEC500 = on;
                post(l -> l.onEC500StatusChanged(this, on));
                break;
            default:
                throw new IllegalArgumentException("No far-side status for " + featureType);
        }
        updateStatuses();
    }

    /** Far side: a call starts ringing at a team member's station. */
    public TeamButtonIncomingCall addTeamButtonIncomingCall(TeamButton teamButton, String callingName,
                                                            String callingNumber, String calledName, String calledNumber) {
        TeamButtonIncomingCall call = new TeamButtonIncomingCall(this, teamButton, callingName, callingNumber,
                calledName, calledNumber);
        teamButton.mIncomingCalls.add(call);
        post(l -> l.onIncomingTeamButtonCallAdded(this, teamButton, call));
        return call;
    }

    /** Far side: a call at a team member's station stopped ringing (answered or dropped there). */
    public boolean removeTeamButtonIncomingCall(TeamButton teamButton, TeamButtonIncomingCall call) {
        if (!teamButton.mIncomingCalls.remove(call)) {
            return false;
        }
        post(l -> l.onIncomingTeamButtonCallRemoved(this, teamButton, call));
        return true;
    }

    /** Far side: a call rings in the user's pickup group (null: none rings any more). */
    public void setCallPickupAlert(CallPickupAlertParameters alert) {
        mPickupAlert = alert;
        CallPickupAlertParameters reported = alert != null ? alert : new CallPickupAlertParameters(null, null, null, null);
        post(l -> l.onCallPickupAlertStatusChanged(this, reported));
        updateStatuses();
    }

    // ---- listeners ----

    @Override
    public void addListener(CallFeatureServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
            // The service is up as long as the user is: a new listener hears so at once.
            mHandler.post(() -> listener.onCallFeatureServiceAvailable(this));
        }
    }

    @Override
    public void removeListener(CallFeatureServiceListener listener) {
        mListeners.remove(listener);
    }

    private interface Notification {
        void send(CallFeatureServiceListener listener);
    }

    private void post(Notification notification) {
        mHandler.post(() -> {
            for (CallFeatureServiceListener listener : mListeners) {
                notification.send(listener);
            }
        });
    }

    private void succeed(FeatureCompletionHandler handler) {
        mHandler.post(handler::onSuccess);
    }

    private void fail(FeatureCompletionHandler handler, FeatureError error, String reason) {
        Log.d(TAG, "feature request failed: " + reason);
        mHandler.post(() -> handler.onError(new FeatureException(error, reason)));
    }

    // ---- lists and capabilities ----

    @Override
    public List<FeatureStatusParameters> getAvailableFeatures() {
        return new ArrayList<>(mFeatures);
    }

    @Override
    public List<BusyIndicator> getAvailableBusyIndicators() {
        return new ArrayList<>(mBusyIndicators);
    }

    @Override
    public List<Autodial> getAvailableAutodials() {
        return new ArrayList<>(mAutodials);
    }

    @Override
    public List<TeamButton> getTeamButtons() {
        return new ArrayList<>(mTeamButtons);
    }

    @Override
    public void updateAutodial(Autodial autodial, UpdateAutodialCompletionHandler handler) {
        if (mAutodials.contains(autodial)) {
            mHandler.post(handler::onSuccess);
            post(l -> l.onFeatureListChanged(this));
        } else {
            mHandler.post(() -> handler.onError(new FeatureException(FeatureError.NOT_AVAILABLE, "unknown autodial")));
        }
    }

    @Override
    public boolean isFeatureAvailable(FeatureType featureType) {
        for (FeatureStatusParameters feature : mFeatures) {
            if (feature.getFeature() == featureType) {
                return true;
            }
        }
        return featureType == FeatureType.AUTODIAL ? !mAutodials.isEmpty()
                : featureType == FeatureType.BUSY_INDICATOR ? !mBusyIndicators.isEmpty()
                : featureType == FeatureType.TEAM_BUTTON && !mTeamButtons.isEmpty();
    }

    @Override
    public boolean canInvokeFeature(FeatureType featureType) {
        return getFeatureCapability(featureType).isAllowed();
    }

    /** A feature may be invoked when the administrator gave it to the user and its call state fits. */
    @Override
    public Capability getFeatureCapability(FeatureType featureType) {
        if (!isFeatureAvailable(featureType)) {
            return denied();
        }
        switch (featureType) {
            case CALL_PARK:
            case EXTEND_CALL:
            case ONE_TOUCH_RECORDING:
            case AUTO_CONFERENCE:
                return allowedIf(activeCall() != null);
            case CALL_UNPARK:
                return allowedIf(mParkedNumber != null);
            case GROUP_CALL_PICKUP:
            case EXTENDED_GROUP_CALL_PICKUP:
                return allowedIf(mPickupAlert != null);
            default:
                return new Capability();
        }
    }

    private static Capability denied() {
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    private static Capability allowedIf(boolean allowed) {
        return allowed ? new Capability() : denied();
    }

    private Capability capability(FeatureType featureType, String extension) {
        return extension == null || extension.isEmpty() || isExtensionAdministered(featureType, extension)
                ? getFeatureCapability(featureType) : denied();
    }

    /** True if the administrator gave the user this feature for the station. */
    private boolean isExtensionAdministered(FeatureType featureType, String extension) {
        for (FeatureStatusParameters feature : mFeatures) {
            if (feature.getFeature() == featureType && feature.getOwnerExtension().equals(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Capability getSendAllCallsCapability() {
        return getFeatureCapability(FeatureType.SEND_ALL_CALLS);
    }

    @Override
    public Capability getSendAllCallsCapability(String s) {
        return capability(FeatureType.SEND_ALL_CALLS, s);
    }

    @Override
    public Capability getCallForwardingCapability() {
        return getFeatureCapability(FeatureType.FORWARD_ALL_CALLS);
    }

    @Override
    public Capability getCallForwardingCapability(String phoneNumber) {
        return capability(FeatureType.FORWARD_ALL_CALLS, phoneNumber);
    }

    @Override
    public Capability getCallForwardingBusyNoAnswerCapability() {
        return getFeatureCapability(FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS);
    }

    @Override
    public Capability getCallForwardingBusyNoAnswerCapability(String phoneNumber) {
        return capability(FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS, phoneNumber);
    }

    /** Enhanced forwarding is allowed if any of the forwarding-number features is administered. */
    @Override
    public Capability getEnhancedCallForwardingCapability() {
        return getEnhancedCallForwardingCapability("");
    }

    @Override
    public Capability getEnhancedCallForwardingCapability(String forwardDest) {
        for (FeatureType type : new FeatureType[]{FeatureType.ENHANCED_CALL_FORWARDING, FeatureType.FORWARD_NUMBER,
                FeatureType.FORWARD_BUSY_NUMBER, FeatureType.FORWARD_BUSY_CALL, FeatureType.FORWARD_NO_ANSWER_CALLS,
                FeatureType.FORWARD_ALL_CALLS}) {
            if (capability(type, forwardDest).isAllowed()) {
                return new Capability();
            }
        }
        return denied();
    }

    @Override
    public Capability getExclusionCapability() {
        return allowedIf(getFeatureCapability(FeatureType.EXCLUSION).isAllowed() && activeCall() != null);
    }

    @Override
    public Capability getEC500Capability() {
        return getFeatureCapability(FeatureType.EC500);
    }

    @Override
    public Capability getExtendCallCapability() {
        return getFeatureCapability(FeatureType.EXTEND_CALL);
    }

    @Override
    public Capability getParkCallCapability() {
        return getFeatureCapability(FeatureType.CALL_PARK);
    }

    @Override
    public Capability getUnparkCallCapability() {
        return getFeatureCapability(FeatureType.CALL_UNPARK);
    }

    @Override
    public Capability getAutoCallbackCapability() {
        return getFeatureCapability(FeatureType.AUTO_CALLBACK);
    }

    @Override
    public Capability getWhisperPageCapability() {
        return getFeatureCapability(FeatureType.WHISPER_PAGE);
    }

    @Override
    public Capability getDirectedCallPickupCapability() {
        return getFeatureCapability(FeatureType.DIRECTED_CALL_PICKUP);
    }

    @Override
    public Capability getGroupCallPickupCapability() {
        return getFeatureCapability(FeatureType.GROUP_CALL_PICKUP);
    }

    @Override
    public Capability getExtendedGroupCallPickupCapability() {
        return getFeatureCapability(FeatureType.EXTENDED_GROUP_CALL_PICKUP);
    }

    @Override
    public Capability getBlockCallingPartyNumberCapability() {
        return getFeatureCapability(FeatureType.CALLING_PARTY_NUMBER_BLOCK);
    }

    @Override
    public Capability getUnblockCallingPartyNumberCapability() {
        return getFeatureCapability(FeatureType.CALLING_PARTY_NUMBER_UNBLOCK);
    }

    @Override
    public Capability getPriorityCallCapability() {
        return getFeatureCapability(FeatureType.PRIORITY_CALL);
    }

    @Override
    public Capability getHuntGroupBusyPositionCapability(int position) {
        for (FeatureStatusParameters feature : getAvailableHuntGroupBusyPositionFeatures()) {
            if (feature.getHuntGroupNumber() == position) {
                return new Capability();
            }
        }
        return denied();
    }

    @Override
    public List<FeatureStatusParameters> getAvailableHuntGroupBusyPositionFeatures() {
        List<FeatureStatusParameters> result = new ArrayList<>();
        for (FeatureStatusParameters feature : mFeatures) {
            if (feature.getFeature() == FeatureType.HUNT_GROUP_BUSY_POSITION) {
                result.add(feature);
            }
        }
        return result;
    }

    // ---- status queries ----

    @Override
    public FeatureStatusParameters getFeatureStatus(FeatureType featureType, String uri) {
        FeatureParameters parameters = new FeatureParameters();
        parameters.setFeatureType(featureType);
        parameters.setOwnerExtension(uri);
        return getFeatureStatusForFeatureParams(parameters);
    }

    /** Returns the administered feature with this type, station and hunt group, or null. */
    @Override
    public FeatureStatusParameters getFeatureStatusForFeatureParams(FeatureParameters parameter) {
        for (FeatureStatusParameters feature : mFeatures) {
            if (feature.getFeature() == parameter.mFeatureType
                    && feature.getOwnerExtension().equals(parameter.mOwnerExtension)
                    && (parameter.mFeatureType != FeatureType.HUNT_GROUP_BUSY_POSITION
                    || feature.getHuntGroupNumber() == parameter.mHuntGroupNumber)) {
                return feature;
            }
        }
        return null;
    }

    private Station station(String extension) {
        String key = extension == null ? "" : extension;
        synchronized (mStations) {
            Station station = mStations.get(key);
            if (station == null) {
                station = new Station();
                mStations.put(key, station);
            }
            return station;
        }
    }

    @Override
    public boolean isSendAllCallsEnabled() {
        return station("").mSendAllCalls;
    }

    @Override
    public boolean isSendAllCallsEnabled(String phoneNumber) {
        return station(phoneNumber).mSendAllCalls;
    }

    @Override
    public boolean isCallForwardingEnabled() {
        return station("").mForwarding;
    }

    @Override
    public String getCallForwardingDestination() {
        return station("").mForwardingDestination;
    }

    @Override
    public boolean isCallForwardingEnabled(String phoneNumber) {
        return station(phoneNumber).mForwarding;
    }

    @Override
    public String getCallForwardingDestination(String phoneNumber) {
        return station(phoneNumber).mForwardingDestination;
    }

    @Override
    public boolean isCallForwardingBusyNoAnswerEnabled() {
        return station("").mBusyNoAnswer;
    }

    @Override
    public String getCallForwardingBusyNoAnswerDestination() {
        return station("").mBusyNoAnswerDestination;
    }

    @Override
    public boolean isCallForwardingBusyNoAnswerEnabled(String phoneNumber) {
        return station(phoneNumber).mBusyNoAnswer;
    }

    @Override
    public String getCallForwardingBusyNoAnswerDestination(String phoneNumber) {
        return station(phoneNumber).mBusyNoAnswerDestination;
    }

    @Override
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return station("").mEnhanced;
    }

    @Override
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus(String phoneNumber) {
        return station(phoneNumber).mEnhanced;
    }

    @Override
    public boolean isEC500Enabled() {
        return mEC500;
    }

    @Override
    public boolean isAutoCallbackEnabled() {
        return !mAutoCallbacks.isEmpty();
    }

    @Override
    public boolean isAutoCallbackEnabled(String number) {
        return mAutoCallbacks.contains(number);
    }

    @Override
    public List<String> getAutoCallbackList() {
        return new ArrayList<>(mAutoCallbacks);
    }

    @Override
    public String getNoHoldConferenceDestination() {
        return mNoHoldConferenceDestination;
    }

    @Override
    public boolean isMaliciousCallTraceActive() {
        return mMaliciousCallTrace;
    }

    // ---- invocations ----

    @Override
    public void setSendAllCallsEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        setSendAllCallsEnabled("", enable, completionHandler);
    }

    @Override
    public void setSendAllCallsEnabled(String phoneNumber, boolean enable, FeatureCompletionHandler completionHandler) {
        if (!getSendAllCallsCapability(phoneNumber).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "send all calls not administered");
            return;
        }
        station(phoneNumber).mSendAllCalls = enable;
        succeed(completionHandler);
        String extension = phoneNumber == null ? "" : phoneNumber;
        post(l -> l.onSendAllCallsStatusChanged(this, enable, extension));
        updateStatuses();
    }

    @Override
    public void setCallForwardingEnabled(boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        setCallForwardingEnabled("", enable, forwardDest, completionHandler);
    }

    @Override
    public void setCallForwardingEnabled(String phoneNumber, boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        if (!getCallForwardingCapability(phoneNumber).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "call forwarding not administered");
            return;
        }
        if (enable && (forwardDest == null || forwardDest.isEmpty())) {
            fail(completionHandler, FeatureError.INVALID_PARAM, "no forwarding destination");
            return;
        }
        Station station = station(phoneNumber);
        station.mForwarding = enable;
        station.mForwardingDestination = enable ? forwardDest : "";
        succeed(completionHandler);
        String extension = phoneNumber == null ? "" : phoneNumber;
        String destination = station.mForwardingDestination;
        post(l -> l.onCallForwardingStatusChanged(this, enable, destination, extension));
        updateStatuses();
    }

    @Override
    public void setCallForwardingBusyNoAnswerEnabled(boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        setCallForwardingBusyNoAnswerEnabled("", enable, forwardDest, completionHandler);
    }

    @Override
    public void setCallForwardingBusyNoAnswerEnabled(String phoneNumber, boolean enable, String forwardDest, FeatureCompletionHandler completionHandler) {
        if (!getCallForwardingBusyNoAnswerCapability(phoneNumber).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "busy/no-answer forwarding not administered");
            return;
        }
        if (enable && (forwardDest == null || forwardDest.isEmpty())) {
            fail(completionHandler, FeatureError.INVALID_PARAM, "no forwarding destination");
            return;
        }
        Station station = station(phoneNumber);
        station.mBusyNoAnswer = enable;
        station.mBusyNoAnswerDestination = enable ? forwardDest : "";
        succeed(completionHandler);
        String extension = phoneNumber == null ? "" : phoneNumber;
        String destination = station.mBusyNoAnswerDestination;
        post(l -> l.onCallForwardingBusyNoAnswerStatusChanged(this, enable, destination, extension));
        updateStatuses();
    }

    @Override
    public void setEnhancedCallForwardingStatus(EnhancedCallForwardingStatus forwardingStatus, FeatureCompletionHandler completionHandler) {
        setEnhancedCallForwardingStatus("", forwardingStatus, completionHandler);
    }

    /** Stores the three forwarding conditions; an enabled one needs a destination. */
    @Override
    public void setEnhancedCallForwardingStatus(String phoneNumber, EnhancedCallForwardingStatus forwardingStatus, FeatureCompletionHandler completionHandler) {
        if (!getEnhancedCallForwardingCapability(phoneNumber).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "enhanced forwarding not administered");
            return;
        }
        if (forwardingStatus == null || !isValid(forwardingStatus.getUnconditionalCallForwardingStatus())
                || !isValid(forwardingStatus.getBusyCallForwardingStatus())
                || !isValid(forwardingStatus.getNoReplyCallForwardingStatus())) {
            fail(completionHandler, FeatureError.INVALID_PARAM, "invalid forwarding status");
            return;
        }
        Station station = station(phoneNumber);
        station.mEnhanced = new EnhancedCallForwardingStatus(copy(forwardingStatus.getUnconditionalCallForwardingStatus()),
                copy(forwardingStatus.getBusyCallForwardingStatus()), copy(forwardingStatus.getNoReplyCallForwardingStatus()));
        succeed(completionHandler);
        String extension = phoneNumber == null ? "" : phoneNumber;
        EnhancedCallForwardingStatus status = station.mEnhanced;
        post(l -> l.onEnhancedCallForwardingStatusChanged(this, extension, status));
        updateStatuses();
    }

    private static boolean isValid(CallForwardingStatus status) {
        return status != null
                && (!status.isEnabledForInternalCalls() || !isEmpty(status.getDestinationForInternalCalls()))
                && (!status.isEnabledForExternalCalls() || !isEmpty(status.getDestinationForExternalCalls()));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static CallForwardingStatus copy(CallForwardingStatus status) {
        return new CallForwardingStatus(status.isEnabledForInternalCalls(), status.getDestinationForInternalCalls(),
                status.isEnabledForExternalCalls(), status.getDestinationForExternalCalls());
    }

    @Override
    public void setExclusionEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        if (!getExclusionCapability().isAllowed()) {
            fail(completionHandler, FeatureError.INVALID_STATE, "exclusion needs an active call");
            return;
        }
        mExclusion = enable;
        succeed(completionHandler);
        updateStatuses();
    }

    @Override
    public void setEC500Enabled(boolean enable, FeatureCompletionHandler completionHandler) {
        setEC500Enabled(enable, mEC500Number, completionHandler);
    }

    @Override
    public void setEC500Enabled(boolean enable, String phoneNumber, FeatureCompletionHandler completionHandler) {
        if (!getEC500Capability().isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "EC500 not administered");
            return;
        }
        mEC500 = enable;
        mEC500Number = phoneNumber == null ? "" : phoneNumber;
        succeed(completionHandler);
        post(l -> l.onEC500StatusChanged(this, enable));
        updateStatuses();
    }

    /** Extends the active call to the user's twinned (EC500) phone. */
    @Override
    public void extendCall(FeatureCompletionHandler completionHandler) {
        if (!getExtendCallCapability().isAllowed()) {
            fail(completionHandler, FeatureError.INVALID_STATE, "no active call to extend");
            return;
        }
        mExtendCall = true;
        succeed(completionHandler);
        updateStatuses();
    }

    @Override
    public void cancelExtendCall(FeatureCompletionHandler completionHandler) {
        if (!mExtendCall) {
            fail(completionHandler, FeatureError.INVALID_STATE, "no call extended");
            return;
        }
        mExtendCall = false;
        succeed(completionHandler);
        updateStatuses();
    }

    /** Parks the active call at the server: it leaves the phone and can be unparked later. */
    @Override
    public void parkCall(FeatureCompletionHandler completionHandler) {
        Call call = activeCall();
        if (call == null || !getParkCallCapability().isAllowed()) {
            fail(completionHandler, FeatureError.INVALID_STATE, "no active call to park");
            return;
        }
        mParkedNumber = call.getRemoteNumber();
        call.end();
        succeed(completionHandler);
        updateStatuses();
    }

    @Override
    public void unparkCall(FeatureCompletionHandler completionHandler) {
        String number = mParkedNumber;
        boolean allowed = getUnparkCallCapability().isAllowed();
        if (allowed) {
            mParkedNumber = null;
        }
        dial(number, allowed, completionHandler);
        updateStatuses();
    }

    /** Unparks the call parked at another station; only calls parked by this user are known here. */
    @Override
    public void unparkCall(String extension, FeatureCompletionHandler completionHandler) {
        unparkCall(completionHandler);
    }

    @Override
    public void setAutoCallbackEnabled(boolean enable, FeatureCompletionHandler completionHandler) {
        Call call = activeCall();
        setAutoCallbackEnabled(enable, call != null ? call.getRemoteNumber() : null, completionHandler);
    }

    /** Keeps (or drops) a callback request for a busy number. */
    @Override
    public void setAutoCallbackEnabled(boolean enable, String number, FeatureCompletionHandler completionHandler) {
        if (!getAutoCallbackCapability().isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "auto callback not administered");
            return;
        }
        if (enable && isEmpty(number)) {
            fail(completionHandler, FeatureError.INVALID_PARAM, "no number for auto callback");
            return;
        }
        if (enable && !mAutoCallbacks.contains(number)) {
            mAutoCallbacks.add(number);
        } else if (!enable) {
            if (number == null) {
                mAutoCallbacks.clear();
            } else {
                mAutoCallbacks.remove(number);
            }
        }
        succeed(completionHandler);
        boolean enabled = !mAutoCallbacks.isEmpty();
        List<String> list = getAutoCallbackList();
        post(l -> l.onAutoCallbackStatusChanged(this, enabled));
        post(l -> l.onAutoCallbackListChanged(this, list));
        updateStatuses();
    }

    @Override
    public void whisperPage(String extension, FeatureCompletionHandler completionHandler) {
        dial(extension, getWhisperPageCapability().isAllowed() && !isEmpty(extension), completionHandler);
    }

    @Override
    public void priorityCall(String extension, FeatureCompletionHandler completionHandler) {
        dial(extension, getPriorityCallCapability().isAllowed() && !isEmpty(extension), completionHandler);
    }

    /** Picks up the call ringing at the station, if it is the one the pickup alert reports. */
    @Override
    public void directedCallPickup(String extension, FeatureCompletionHandler completionHandler) {
        CallPickupAlertParameters alert = mPickupAlert;
        boolean ringsThere = alert != null && extension != null && extension.equals(alert.getCalledNum());
        pickup(ringsThere && getDirectedCallPickupCapability().isAllowed(), completionHandler);
    }

    @Override
    public void groupCallPickup(FeatureCompletionHandler completionHandler) {
        pickup(getGroupCallPickupCapability().isAllowed(), completionHandler);
    }

    @Override
    public void extendedGroupCallPickup(int position, FeatureCompletionHandler completionHandler) {
        pickup(getExtendedGroupCallPickupCapability().isAllowed(), completionHandler);
    }

    private void pickup(boolean allowed, FeatureCompletionHandler completionHandler) {
        CallPickupAlertParameters alert = mPickupAlert;
        if (!allowed || alert == null) {
            fail(completionHandler, FeatureError.INVALID_STATE, "no call to pick up");
            return;
        }
        setCallPickupAlert(null);
        dial(alert.getCallingNum(), true, completionHandler);
    }

    /** Withholds the user's number from the calls that follow. */
    @Override
    public void blockCallingPartyNumber(String callId, FeatureCompletionHandler completionHandler) {
        setCallingPartyNumberBlocked(true, getBlockCallingPartyNumberCapability(), completionHandler);
    }

    @Override
    public void unblockCallingPartyNumber(String callId, FeatureCompletionHandler completionHandler) {
        setCallingPartyNumberBlocked(false, getUnblockCallingPartyNumberCapability(), completionHandler);
    }

    private void setCallingPartyNumberBlocked(boolean blocked, Capability capability, FeatureCompletionHandler handler) {
        if (!capability.isAllowed()) {
            fail(handler, FeatureError.NOT_AVAILABLE, "calling party number blocking not administered");
            return;
        }
        mCallingPartyNumberBlocked = blocked;
        succeed(handler);
        updateStatuses();
    }

    @Override
    public void setHuntGroupBusyPositionEnabled(boolean enable, int position, FeatureCompletionHandler completionHandler) {
        if (!getHuntGroupBusyPositionCapability(position).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, "hunt group " + position + " not administered");
            return;
        }
        if (enable) {
            mBusyHuntGroups.add(position);
        } else {
            mBusyHuntGroups.remove(position);
        }
        succeed(completionHandler);
        updateStatuses();
    }

    /**
     * CANCEL_ALL_FORWARDING clears every forwarding of the user's station; DIRECT_DIAL calls the
     * extension; FORWARD_TO_VOICEMAIL and ONE_TOUCH_RECORDING follow the action; the others toggle
     * through their own methods.
     */
    @Override
    public void invokeFeature(FeatureType featureType, FeatureCompletionHandler completionHandler) {
        invokeFeature(featureType, new FeatureInvocationParameters(), completionHandler);
    }

    @Override
    public void invokeFeature(FeatureType featureType, FeatureInvocationParameters parameters, FeatureCompletionHandler completionHandler) {
        if (!getFeatureCapability(featureType).isAllowed()) {
            fail(completionHandler, FeatureError.NOT_AVAILABLE, featureType + " cannot be invoked now");
            return;
        }
        boolean on = parameters.mAction != FeatureAction.OFF;
        switch (featureType) {
            case CANCEL_ALL_FORWARDING: {
                Station station = station("");
                station.mSendAllCalls = false;
                station.mForwarding = false;
                station.mForwardingDestination = "";
                station.mBusyNoAnswer = false;
                station.mBusyNoAnswerDestination = "";
                station.mEnhanced = new EnhancedCallForwardingStatus();
                mForwardToVoicemail = false;
                EnhancedCallForwardingStatus status = station.mEnhanced;
                post(l -> l.onSendAllCallsStatusChanged(this, false, ""));
                post(l -> l.onCallForwardingStatusChanged(this, false, "", ""));
                post(l -> l.onCallForwardingBusyNoAnswerStatusChanged(this, false, "", ""));
                post(l -> l.onEnhancedCallForwardingStatusChanged(this, "", status));
                break;
            }
            case DIRECT_DIAL:
                dial(parameters.mExtension, !isEmpty(parameters.mExtension), completionHandler);
                return;
            case FORWARD_TO_VOICEMAIL:
                mForwardToVoicemail = on;
                break;
            case ONE_TOUCH_RECORDING:
                activeCall().setRecordingActive(on);
                break;
            default:
                fail(completionHandler, FeatureError.INVALID_PARAM, featureType + " has its own request");
                return;
        }
        succeed(completionHandler);
        updateStatuses();
    }

    @Override
    public void completeCallPreemption(Call preemptedCall, FeatureCompletionHandler completionHandler) {
        if (preemptedCall == null) {
            fail(completionHandler, FeatureError.INVALID_PARAM, "no preempted call");
            return;
        }
        preemptedCall.end();
        succeed(completionHandler);
    }

    /** Personalized labels are not stored by this stand-in: the request fails. */
    @Override
    public void setPersonalizedLabelForFeature(String newLabel, FeatureParameters featureParameters, FeatureLabelCompletionHandler completionHandler) {
        mHandler.post(() -> completionHandler.onError(new FeatureException(FeatureError.NOT_AVAILABLE, "labels are not stored")));
    }

    /** Adds the destination to the active call without holding it. */
    @Override
    public void makeNoHoldConference(String s, FeatureCompletionHandler featureCompletionHandler) {
        if (activeCall() == null || isEmpty(s)) {
            fail(featureCompletionHandler, FeatureError.INVALID_STATE, "no active call");
            return;
        }
        mNoHoldConferenceDestination = s;
        succeed(featureCompletionHandler);
    }

    @Override
    public void cancelNoHoldConference(FeatureCompletionHandler featureCompletionHandler) {
        if (mNoHoldConferenceDestination == null) {
            fail(featureCompletionHandler, FeatureError.INVALID_STATE, "no no-hold conference");
            return;
        }
        mNoHoldConferenceDestination = null;
        succeed(featureCompletionHandler);
    }

    @Override
    public Capability getNoHoldConferenceCapability() {
        return allowedIf(activeCall() != null && mNoHoldConferenceDestination == null);
    }

    @Override
    public Capability getNoHoldConferenceCancelCapability() {
        return allowedIf(mNoHoldConferenceDestination != null);
    }

    /** Marks the active call for tracing at the server. */
    @Override
    public void activateMaliciousCallTrace(FeatureCompletionHandler featureCompletionHandler) {
        if (!getMaliciousCallTraceCapability().isAllowed()) {
            fail(featureCompletionHandler, FeatureError.INVALID_STATE, "no active call to trace");
            return;
        }
        mMaliciousCallTrace = true;
        succeed(featureCompletionHandler);
        post(l -> l.onMaliciousCallTraceStatusChanged(this, true));
    }

    @Override
    public Capability getMaliciousCallTraceCapability() {
        return allowedIf(activeCall() != null && !mMaliciousCallTrace);
    }

    // ---- helpers ----

    private Call activeCall() {
        CallService callService = mUser.getCallService();
        return callService == null ? null : callService.getActiveCall();
    }

    /** Places a call to the number for a feature (speed dial, pickup, unpark, page). */
    void dial(String number, boolean allowed, FeatureCompletionHandler handler) {
        CallService callService = mUser.getCallService();
        if (!allowed || isEmpty(number) || callService == null) {
            fail(handler, FeatureError.INVALID_STATE, "cannot call " + number);
            return;
        }
        Call call = callService.createCall();
        call.setRemoteAddress(number);
        call.start();
        succeed(handler);
    }

    private void updateStatuses() {
        for (FeatureStatusParameters feature : mFeatures) {
            if (updateStatus(feature)) {
                post(l -> l.onFeatureStatusChanged(this, feature));
            }
        }
    }

    /** Sets the feature's status from the kept state; returns true if it changed. */
    private boolean updateStatus(FeatureStatusParameters feature) {
        Station station = station(feature.getOwnerExtension());
        EnhancedCallForwardingStatus enhanced = station.mEnhanced;
        Call call = activeCall();
        FeatureStatus old = feature.mStatus;
        String oldDestination = feature.mDestination;
        EnhancedCallForwardingStatus oldEnhanced = feature.mEnhancedCallForwardingStatus;
        Boolean on;
        switch (feature.getFeature()) {
            case SEND_ALL_CALLS:
                on = station.mSendAllCalls;
                break;
            case FORWARD_ALL_CALLS:
                on = station.mForwarding || enhanced.getUnconditionalCallForwardingStatus().isEnabledForInternalCalls();
                if (station.mForwarding) {
                    feature.mDestination = station.mForwardingDestination;
                }
                break;
            case FORWARD_BUSY_NO_ANSWER_CALLS:
                on = station.mBusyNoAnswer;
                if (station.mBusyNoAnswer) {
                    feature.mDestination = station.mBusyNoAnswerDestination;
                }
                break;
            case ENHANCED_CALL_FORWARDING:
                on = isOn(enhanced.getUnconditionalCallForwardingStatus()) || isOn(enhanced.getBusyCallForwardingStatus())
                        || isOn(enhanced.getNoReplyCallForwardingStatus());
                break;
            case FORWARD_NUMBER:
                on = isOn(enhanced.getUnconditionalCallForwardingStatus());
                break;
            case FORWARD_BUSY_NUMBER:
            case FORWARD_BUSY_CALL:
                on = isOn(enhanced.getBusyCallForwardingStatus());
                break;
            case FORWARD_NO_ANSWER_CALLS:
                on = isOn(enhanced.getNoReplyCallForwardingStatus());
                break;
            case FORWARD_TO_VOICEMAIL:
                on = mForwardToVoicemail;
                break;
            case EC500:
                on = mEC500;
                break;
            case EXCLUSION:
                on = mExclusion && call != null;
                break;
            case EXTEND_CALL:
                on = mExtendCall;
                break;
            case AUTO_CALLBACK:
                on = !mAutoCallbacks.isEmpty();
                break;
            case CALL_PARK:
            case CALL_UNPARK:
                on = mParkedNumber != null;
                break;
            case CALLING_PARTY_NUMBER_BLOCK:
                on = mCallingPartyNumberBlocked;
                break;
            case HUNT_GROUP_BUSY_POSITION:
                on = mBusyHuntGroups.contains(feature.getHuntGroupNumber());
                break;
            case ONE_TOUCH_RECORDING:
                on = call != null && call.isRecordingActive();
                break;
            case BUSY_INDICATOR:
            case TEAM_BUTTON:
                on = mBusyStations.contains(feature.getDestination());
                break;
            case GROUP_CALL_PICKUP:
            case EXTENDED_GROUP_CALL_PICKUP:
            case DIRECTED_CALL_PICKUP:
                feature.mStatus = mPickupAlert != null ? FeatureStatus.ALERTING : FeatureStatus.OFF;
                return feature.mStatus != old;
            default:
                on = null;
                break;
        }
        switch (feature.getFeature()) {
            case FORWARD_ALL_CALLS:
            case FORWARD_BUSY_NO_ANSWER_CALLS:
            case ENHANCED_CALL_FORWARDING:
            case FORWARD_NUMBER:
            case FORWARD_BUSY_NUMBER:
            case FORWARD_BUSY_CALL:
            case FORWARD_NO_ANSWER_CALLS:
            case FORWARD_TO_VOICEMAIL:
                feature.mEnhancedCallForwardingStatus = enhanced;
                break;
            default:
                break;
        }
        if (on != null) {
            feature.mStatus = on ? FeatureStatus.ON : FeatureStatus.OFF;
        }
        return feature.mStatus != old || !feature.mDestination.equals(oldDestination)
                || feature.mEnhancedCallForwardingStatus != oldEnhanced;
    }

    private static boolean isOn(CallForwardingStatus status) {
        return status.isEnabledForInternalCalls() || status.isEnabledForExternalCalls();
    }
}
