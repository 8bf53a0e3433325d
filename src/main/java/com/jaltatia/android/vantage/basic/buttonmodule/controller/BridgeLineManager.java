/*
 * Tracks calls on bridged line appearances and keeps one feature button per bridged line for the
 * UI. A single lazily created instance registers with the user's call service and call feature
 * service. Call service events add or remove calls in ownerCallsMap, which is keyed by owner
 * address without its '@' part, and attach a per-call listener whose events refresh the matching
 * button. Buttons are built from the call service's line appearances and cached until a
 * capability, availability or feature-list event rebuilds them. Each updated button, or the whole
 * list after a feature-list change, is pushed to the registered FeatureButtonsChangeListener
 * objects.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.CallFeaturesChangeListener;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallFeatureService;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallService;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.LineAppearance;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

@SuppressWarnings("unused")
public class BridgeLineManager implements BridgeLineManagerInterface, CallFeaturesChangeListener {
    private static final String TAG = BridgeLineManager.class.getSimpleName();

    /**
     * Assigned only inside the synchronized getInstance.
     */
    private static volatile BridgeLineManager instance;

    /**
     * Cuts everything from the first '@' on, so "1001@host" becomes "1001". null becomes "", and
     * text without '@' comes back unchanged.
     */
    public static String normalizeAddress(String address) {
        if (address == null)
            address = "";
        if (!address.isEmpty() && address.contains("@")) {
            return address.substring(0, address.indexOf('@'));
        }
        return address;
    }

    /**
     * Keys are normalized owner addresses and values are the calls on that owner's lines.
     * refreshOwners creates entries for bridged owners even when they have no calls, and
     * handleNewCall adds owners on demand.
     */
    private final Map<String, Set<Call>> ownerCallsMap = new HashMap<>();
    /**
     * Copy-on-write iteration lets a listener add or remove listeners during a notification loop
     * without ConcurrentModificationException, and the set stores each listener once.
     */
    private final Set<FeatureButtonsChangeListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * A null or empty value makes getButtonList build a new list. A built list is reused until
     * refreshCachedButtons clears it.
     */
    private List<FeatureButton> cachedButtonsList;

    /**
     * Holds the last availability reported by the call feature service and stays false until the
     * first report.
     */
    private boolean isServiceAvailable;

    // #################### Call Listener ########################
    private final CallListener callListener = new SimpleCallListenerImpl() {
        // Establish, join, remote-address and conference events all go to handleCallChanged, which
        // updates the call's button. An ended call takes the removal path instead.
        @Override
        public void onCallEstablished(Call call) {
            super.onCallEstablished(call);
            handleCallChanged(call);
        }

        @Override
        public void onCallEnded(Call call, CallEndReason reason) {
            super.onCallEnded(call, reason);
            // onCallRemoved also calls handleCallRemoved, so it can run twice for one call; the
            // second removal from the set has no effect.
            handleCallRemoved(call);
        }

        @Override
        public void onCallJoined(Call call) {
            super.onCallJoined(call);
            handleCallChanged(call);
        }

        @Override
        public void onCallRemoteAddressChanged(Call call, String oldRemoteAddress, String newRemoteAddress) {
            super.onCallRemoteAddressChanged(call, oldRemoteAddress, newRemoteAddress);
            handleCallChanged(call);
        }

        @Override
        public void onCallConferenceStatusChanged(Call call, boolean isConference) {
            super.onCallConferenceStatusChanged(call, isConference);
            handleCallChanged(call);
        }


    };

    // #################### CallService ########################
    private final CallServiceListener callServiceListener = new SimpleCallServiceListenerImpl() {
        @Override
        public void onIncomingCallReceived(CallService callService, Call call) {
            Log.d(TAG, "onIncomingCallReceived: " + getLineForLog(call));
            // Incoming calls are passed on unfiltered because handleNewCall drops calls that are
            // not bridge-line calls.
            handleNewCall(call);
        }

        @Override
        public void onCallCreated(CallService callService, Call call) {
            Log.d(TAG, "onCallCreated: " + getLineForLog(call));
            // Created calls that are not bridge-line calls are only logged.
            if (isBridgeLineCall(call))
                handleNewCall(call);
        }

        @Override
        public void onCallRemoved(CallService callService, Call call) {
            Log.d(TAG, "onCallRemoved: " + getLineForLog(call));
            handleCallRemoved(call);
        }

        @Override
        public void onCallServiceCapabilityChanged( CallService callService) {
            Log.d(TAG, "onCallServiceCapabilityChanged: ");
            // Buttons are rebuilt here, and refreshOwners rebuilds them again once the owner map
            // is refreshed.
            refreshCachedButtons();
            refreshOwners();
        }

    };

    /**
     * Both services come from UserController when the single instance is built, so UserController
     * must return them before the first getInstance call.
     */
    private final VariableAvailabilityCallService            callService        = UserController.getInstance().getCallService();
    private final VariableAvailabilityCallFeatureService     callFeatureService = UserController.getInstance().getCallFeatureService();

    private BridgeLineManager() {
        callService.addListener(callServiceListener);
        // This object is handed to the wrapper as its CallFeaturesChangeListener.
        callFeatureService.addListener(new SimplifiedCallFeatureServiceListenerImpl(this));
        // Seeds ownerCallsMap and the button cache from the line appearances present at
        // construction.
        refreshOwners();
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance. The method is
     * package-private, so access goes through the controller package.
     */
    static synchronized BridgeLineManagerInterface getInstance() {
        if (instance == null) {
            instance = new BridgeLineManager();
        }
        return instance;
    }

    @Override
    public void addListener(FeatureButtonsChangeListener buttonsChangeListener) {
        Log.d(TAG, "addListener: " + buttonsChangeListener);
        if (buttonsChangeListener != null) {
            listeners.add(buttonsChangeListener);
        }
    }

    @Override
    public void removeListener(FeatureButtonsChangeListener buttonsChangeListener) {
        Log.d(TAG, "removeListener: " + buttonsChangeListener);
        if (buttonsChangeListener != null) {
            listeners.remove(buttonsChangeListener);
        }
    }

    @Override
    public boolean isBridgeLineCall(Call call) {
        // && binds tighter than ||, so a call qualifies when it has a line owner address, or when
        // it is local and in REMOTE_ALERTING even with an empty owner.
        return !call.getLineAppearanceOwnerAddress().isEmpty()
                || !call.isRemote() && call.getState() == CallState.REMOTE_ALERTING;
    }

    @Override
    public Call getCallFromLine(String lineOwner, int lineID) {
        Call resultCall = null;

        // An empty owner returns null before any normalizing or lookup.
        if (lineOwner.isEmpty()) {
            Log.e(TAG, "getCallFromLine: " + lineOwner + " is not valid owner address");
            return null;
        }

        // Normalizing lets callers pass either "1001" or "1001@host" and reach the same map key.
        lineOwner = normalizeAddress(lineOwner);

        Set<Call> calls = ownerCallsMap.get(lineOwner);
        if (calls == null || calls.isEmpty()) {
            Log.d(TAG, "hasActiveCalls: There is no calls for " + lineOwner + " owner address");
            return null;
        } else {
            Log.d(TAG, "hasActiveCalls: There is " + calls.size() + " calls for " + lineOwner + " owner address");

            // Returns the first call on the given line number. Set order is unspecified, so if two
            // calls share a line, either one may come back.
            for (Call call : calls) {
                if (call.getLineAppearanceId() == lineID) {
                    resultCall = call;
                    break;
                }
            }
            if (resultCall == null) {
                Log.d(TAG, "hasActiveCalls: but there is no call on " + lineID + " line");
            }
        }
        return resultCall;
    }

    @Override
    public List<FeatureButton> getBridgeLineButtons() {
        List<FeatureButton> bridgeLineButtons = getButtonList();
        Log.d(TAG, "getBridgeLineButtons: Making copy of cached buttons (size = " + bridgeLineButtons.size() + ")");
        // The copy lets callers change the returned list without touching the cache, but the
        // FeatureButton objects inside are shared with it.
        return new ArrayList<>(bridgeLineButtons);
    }

    private String getLineForLog(Call call) {
        if (call == null)
            return "NULL";
        int lineId = call.getLineAppearanceId();
        return "LINE = " + normalizeAddress(call.getLineAppearanceOwnerAddress()) + " (" + lineId + ")";
    }

    @Override
    public void onFeaturesListChanged(CallFeatureService callFeatureService) {
        Log.d(TAG, "onFeaturesListChanged: ");
        // Owners are refreshed first, which also rebuilds the buttons, so listeners then receive
        // the new full list.
        refreshOwners();
        notifyBridgeLineButtonListChanged();
    }

    @Override
    public void onCallFeatureServiceAvailabilityChanged(CallFeatureService callFeatureService, boolean isAvailable) {
        Log.d(TAG, "onCallFeatureServiceAvailabilityChanged => " + isAvailable);
        isServiceAvailable = isAvailable;
        // Buttons are rebuilt on every availability report, but no listener is notified here.
        refreshCachedButtons();
    }

    @Override
    public boolean isCallFeatureServiceAvailable() {
        return isServiceAvailable;
    }

    /**
     * These four feature events do nothing in this class.
     */
    @Override
    public void onRingBackCallbackListChanged(CallFeatureService callFeatureService, List<String> list) {}

    @Override
    public void onFeatureChanged(CallFeatureService callFeatureService, FeatureStatusParameters featureStatusParameters) {}

    @Override
    public void onFeaturesChanged(CallFeatureService callFeatureService, FeatureType featureType) {}

    @Override
    public void onFeaturesChanged(CallFeatureService callFeatureService, List<FeatureStatusParameters> list) {}

    private void refreshOwners() {
        // An unavailable call service drops every owner together with its tracked calls.
        if (!callService.isServiceAvailable()) {
            Log.d(TAG, "refreshOwners: Setting Owners List to empty because CallService is null");
            ownerCallsMap.clear();
        } else {
            // The shallow copy keeps the old call sets, so calls tracked for an owner survive a
            // refresh as long as that owner still has a bridged line.
            Map<String, Set<Call>> previousOwners = new HashMap<>(ownerCallsMap);

            ownerCallsMap.clear();

            Log.d(TAG, "refreshOwners: Setting Owners List");

            List<LineAppearance> lineAppearances = callService.getLineAppearances();

            Log.d(TAG, "refreshOwners: Line Appearances (" + lineAppearances.size() + "): " + lineAppearances.toString());
            for (LineAppearance lineAppearance : lineAppearances) {

                if (lineAppearance.isBridged()) {
                    String owner = normalizeAddress(lineAppearance.getLineOwnerAddress());
                    Set<Call> calls = new HashSet<>();
                    Log.d(TAG, "refreshOwners: Checking " + owner + " to be added to Owner List");
                    // For example, if owner "1001" had a set holding one call, that same set is
                    // put back; an owner whose previous set was null or empty gets a new empty
                    // set. Owners that are no longer bridged are dropped along with their calls.
                    if (!previousOwners.isEmpty() && previousOwners.containsKey(owner)) {
                        Log.d(TAG, "refreshOwners: " +  owner + " was owner previously");
                        Set<Call> tmpCalls = previousOwners.get(owner);
                        if (tmpCalls == null || tmpCalls.isEmpty()) {
                            Log.d(TAG, "refreshOwners: but " +  owner + " didn't have any active call previously");
                        } else {
                            Log.d(TAG, "refreshOwners: and " + owner + " had some active calls previously");
                            calls = tmpCalls;
                        }
                    }
                    // Several bridged line appearances can share one owner, and only the first
                    // creates the entry, so later ones do not replace it.
                    if (!ownerCallsMap.containsKey(owner)) {
                        Log.d(TAG, "refreshOwners: Adding " + owner + " to the owners list");
                        ownerCallsMap.put(owner, calls);
                    }
                }
            }
        }
        // This runs in both branches, so the button cache is rebuilt from the current line
        // appearances, or stays cleared when the service is unavailable.
        refreshCachedButtons();
        Log.d(TAG, "refreshOwners: Owners List (" + ownerCallsMap.size() + "): " + ownerCallsMap.keySet().toString());
    }

    private void handleNewCall(Call call) {
        // Calls that are not bridge-line calls are neither stored nor listened to.
        if (isBridgeLineCall(call)) {
            // A local REMOTE_ALERTING call with an empty owner is stored under the "" key.
            String lineOwnerAddress = normalizeAddress(call.getLineAppearanceOwnerAddress());

            Set<Call> calls = ownerCallsMap.get(lineOwnerAddress);
            if (calls == null) {
                Log.d(TAG, "handleNewCall: Adding " + lineOwnerAddress + " to owners list");
                calls = new HashSet<>();
                ownerCallsMap.put(lineOwnerAddress, calls);
            }
            Log.d(TAG, "handleNewCall: Adding call to " + lineOwnerAddress + "'s calls list");
            calls.add(call);
            // From here on, the call's own events reach callListener until handleCallRemoved
            // removes it.
            call.addListener(callListener);

            updateButton(call);
        }
    }

    /**
     * Calls whose owner has no entry still lose the call listener, and bridged ones update their button.
     */
    private void handleCallRemoved(Call call) {
        String lineOwnerAddress = normalizeAddress(call.getLineAppearanceOwnerAddress());
        Set<Call> calls = ownerCallsMap.get(lineOwnerAddress);
        if (calls != null || isBridgeLineCall(call)) {
            updateButton(call);
        }
        call.removeListener(callListener);
        if (calls != null) {
            calls.remove(call);
        }
    }

    private void handleCallChanged(Call call) {
        updateButton(call);
    }

    private boolean isSameLineOwner(Call call, LineAppearance lineAppearance) {
        return isSameLineOwner(call.getLineAppearanceOwnerAddress(), lineAppearance.getLineOwnerAddress());
    }

    private boolean isSameLineOwner(String addressFirst, String addressSecond) {
        if (addressFirst == null)
            addressFirst = "";

        if (addressSecond == null)
            addressSecond = "null";

        addressFirst = normalizeAddress(addressFirst);
        addressSecond = normalizeAddress(addressSecond);

        return addressFirst.equalsIgnoreCase(addressSecond);
    }

    /**
     * Clearing first forces getButtonList to build a fresh list from the line appearances whenever
     * the call service is available.
     */
    private void refreshCachedButtons() {
        clearCachedList();
        getButtonList();
    }

    private List<FeatureButton> getButtonList() {
        if (callService.isServiceAvailable()) {
            // An empty cache counts as missing, so a setup with no bridged lines builds a new list
            // on every call.
            if (cachedButtonsList == null || cachedButtonsList.isEmpty()) {
                cachedButtonsList = getNewButtonList();
            }

            return cachedButtonsList;
        } else {
            Log.e(TAG, "Could not get available Feature Buttons because CallService is null");
            // When the service is unavailable, a new empty list is returned and the cache is left
            // as it was.
            return new ArrayList<>();
        }
    }


    private List<FeatureButton> getNewButtonList() {
        List<FeatureButton> buttonList = new ArrayList<>();
        if (!callService.isServiceAvailable()) {
            Log.e(TAG, "getNewButtonList: Could not make new Button List because CallService is null. Returning EMPTY List");
            return buttonList;
        }

        List<LineAppearance> lineAppearances = callService.getLineAppearances();
        if (!lineAppearances.isEmpty()) {
            for (LineAppearance lineAppearance : lineAppearances) {
                // Only bridged line appearances become buttons, and each button is given this
                // manager.
                if (lineAppearance.isBridged()) {
                    buttonList.add(new FeatureButton(lineAppearance, this));
                }
            }
        }

        Log.d(TAG, "getNewButtonList: new Buttons List made");
        return buttonList;
    }

    private void clearCachedList() {
        cachedButtonsList = null;
    }

    private void updateButton(Call call) {
        // findCachedButton goes through getButtonList, so it may build the cache itself.
        FeatureButton button = findCachedButton(call);

        // A miss causes one full rebuild and one retry, so a line that appeared after the cache
        // was built can still be found.
        if (button == null) {
            Log.e(TAG, "updateButton: Can not find cached button to update. Updating cached Buttons List.");
            refreshCachedButtons();
            button = findCachedButton(call);
        }

        if (button == null) {
            Log.e(TAG, "updateButton: Can not find cached button corresponding to call: \n" + call);
        } else {
            // findCachedButton has already called updateButton on a hit, so a found button is
            // refreshed twice before listeners hear of it.
            button.updateButton(this);
            Log.d(TAG, "updateButton: Button updated: \n" + button);
            notifyButtonUpdated(button);
        }
    }

    private FeatureButton findCachedButton(Call call) {
        int lineAppearanceId = call.getLineAppearanceId();
        String lineOwner = normalizeAddress(call.getLineAppearanceOwnerAddress());

        Log.d(TAG, "findCachedButton: finding button for: " + lineOwner + " (" + lineAppearanceId + ")");
        for (FeatureButton featureButton : getButtonList()) {
            // The match uses the normalized owner and the line id, compared inside
            // FeatureButton.isCorespondentCall.
            if (featureButton.isCorespondentCall(lineOwner, lineAppearanceId)) {
                featureButton.updateButton(this);
                Log.d(TAG, "updateButton: Button Found: \n" + featureButton);
                return featureButton;
            }
        }
        Log.e(TAG, "findCachedButton: Can not find cached button for" + lineOwner + " (" + lineAppearanceId + ")");
        return null;
    }

    private void notifyButtonUpdated(FeatureButton button) {
        Log.e(TAG, "notifyButtonUpdated: number of listeners =" + listeners.size() + ", button = \n" + button);
        // Listeners run on the caller's thread, one after another, in the order they were added.
        for (FeatureButtonsChangeListener buttonsChangeListener : listeners) {
            buttonsChangeListener.onButtonUpdated(button);
        }
    }

    private void notifyBridgeLineButtonListChanged() {
        Log.e(TAG, "notifyBridgeLineButtonListChanged: number of listeners " + listeners.size());
        for (FeatureButtonsChangeListener buttonsChangeListener : listeners) {
            // getButtonList is called once per listener, and with a valid cache every listener
            // receives the cached list object itself rather than a copy.
            buttonsChangeListener.onMultipleButtonsUpdated(getButtonList());
        }
    }
}
