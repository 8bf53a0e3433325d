/*
 * Turns the call feature service's server features into a cached, sorted list of FeatureButton
 * models, keeps those buttons current and reports each change to a FeatureButtonsChangeListener.
 * Three lazily built caches chain together: the processed feature list, which expires 3000 ms
 * after each fresh query; a map from feature type to button id to button, built from that list;
 * and a sorted list flattened from the map. Feature, call and presence callbacks find cached
 * buttons by type and id, refresh them and notify the listener. When the service becomes
 * available, change callbacks are ignored for 3000 ms, after which every cache is cleared and a
 * freshly built list is sent.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.controller;

import android.os.Handler;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.CallFeaturesChangeListener;
import com.jaltatia.android.vantage.basic.buttonmodule.models.FeatureButton;
import com.jaltatia.android.vantage.basic.buttonmodule.user.UserController;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallFeatureService;
import com.jaltatia.android.vantage.basic.buttonmodule.user.VariableAvailabilityCallService;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.feature.Autodial;
import com.jaltatia.clientservices.call.feature.BusyIndicator;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.presence.PresenceState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Class to manage Call Features of the application.<br>
 * The class encapsulates Jaltatia client SDK API implementing Call Features domain logic. <br>
 * Provides the list of the {@link FeatureButton} to be implemented and displayed in application grid.
 */

public class CallFeaturesManager implements CallFeaturesManagerInterface, CallFeaturesChangeListener,
        PresenceManager.PresenceChangeListener {

    private static final String TAG = CallFeaturesManager.class.getSimpleName();

    /**
     * Window in milliseconds after the service becomes available during which the change callbacks
     * return early; when it ends, all caches are rebuilt and a new list is pushed.
     */
    private static final long INITIAL_UPDATE_DELAY = 3000L;
    /**
     * Lifetime in milliseconds of cachedAvailableFeatures, counted from the fresh query that
     * filled it.
     */
    private static final long CLEAR_CACHED_SERVER_FEATURES_INTERVAL = 3000L;
    /**
     * Receives every result: whole new lists, single updated buttons, batches of updated buttons
     * and the ringback list.
     */
    private final FeatureButtonsChangeListener listener;

    /**
     * Source of features, autodials and busy indicators. Caches are filled only while it reports
     * itself available; otherwise lookups return new empty collections and leave the caches as
     * they are.
     */
    private final VariableAvailabilityCallFeatureService callFeatureService;
    private final CallFeatureServiceListener callFeatureServiceListener;
    private final VariableAvailabilityCallService callService;
    private final PresenceManagerInterface presenceManager;

    /**
     * Handler() with no Looper argument binds to the Looper of the constructing thread, so both
     * delayed runnables run on that thread and the constructor must run on a thread that has a
     * Looper.
     */
    private final Handler handler = new Handler();

    // Holds map of list of Feature Buttons bound to feature type.
    private Map<FeatureType, Map<Integer, FeatureButton>> cachedButtonsMap;
    /**
     * Flattened, sorted view of cachedButtonsMap holding the same FeatureButton instances, so a
     * button updated through the map is also updated here; rebuilt when null or empty.
     */
    private List<FeatureButton> cachedButtonsList;
    /**
     * Processed feature list that both button caches are built from; it is null after
     * clearCachedAvailableFeatures runs, either directly or from the timer.
     */
    private List<FeatureStatusParameters> cachedAvailableFeatures;

    // Set of Feature types that are implemented in application.
    private final Set<FeatureType> implementedFeatures = new HashSet<>();
    /**
     * Set true when the service becomes available and false when initialUpdateDelayRunnable fires
     * or the service becomes unavailable; while it is true, the presence and feature change
     * callbacks return without touching caches or the listener.
     */
    private boolean initialising = false;

    /**
     * The by-type onFeaturesChanged rejects any type missing from implementedFeatures, and that
     * set is only filled by the last statement here.
     */
    CallFeaturesManager(FeatureButtonsChangeListener listener) {

        this.listener = listener;
        presenceManager = PresenceManager.getInstance();
        presenceManager.addListener(this);
        callFeatureService = UserController.getInstance().getCallFeatureService();
        callFeatureServiceListener = new SimplifiedCallFeatureServiceListenerImpl(this);
        callFeatureService.addListener(callFeatureServiceListener);

        callService = UserController.getInstance().getCallService();
        callService.addListener(new SimpleCallServiceListenerImpl() {
            // Backed by a WeakHashMap, so a call stays in the set only while something else still
            // references it, and add returns false for a call that already has a listener.
            private final Set<Call> listenedCalls = Collections.newSetFromMap(new WeakHashMap<Call, Boolean>());

            @Override
            public void onActiveCallChanged(CallService callService, Call activeCall) {
                super.onActiveCallChanged(callService, activeCall);
                // Park, unpark, conference and recording buttons are refreshed on every active
                // call change; each refresh goes through the by-type onFeaturesChanged, so it is
                // dropped during the initial delay and for types not in implementedFeatures.
                onFeaturesChanged(callFeatureService, FeatureType.CALL_PARK);
                onFeaturesChanged(callFeatureService, FeatureType.CALL_UNPARK);
                onFeaturesChanged(callFeatureService, FeatureType.AUTO_CONFERENCE);
                onFeaturesChanged(callFeatureService, FeatureType.ONE_TOUCH_RECORDING);
                if (activeCall != null && listenedCalls.add(activeCall)) {
                    // A listener is added once to each active call, so a change in recording state
                    // refreshes the recording buttons during the call.
                    activeCall.addListener(new SimpleCallListenerImpl() {
                        @Override
                        public void onCallRecordingStateChanged(Call call, boolean recordingInProgress) {
                            super.onCallRecordingStateChanged(call, recordingInProgress);
                            onFeaturesChanged(callFeatureService, FeatureType.ONE_TOUCH_RECORDING);
                        }
                    });
                }
            }

            @Override
            public void onCallServiceCapabilityChanged(CallService callService) {
                super.onCallServiceCapabilityChanged(callService);

                // A capability change refreshes the autodial, busy indicator, conference and
                // recording buttons the same way, with the same delay and implemented-type checks.
                onFeaturesChanged(callFeatureService, FeatureType.AUTODIAL);
                onFeaturesChanged(callFeatureService, FeatureType.BUSY_INDICATOR);
                onFeaturesChanged(callFeatureService, FeatureType.AUTO_CONFERENCE);
                onFeaturesChanged(callFeatureService, FeatureType.ONE_TOUCH_RECORDING);
            }
        });

        makeImplementedFeaturesSet();
    }


    @Override
    public List<FeatureButton> getAvailableCallFeatureButtons() {
        List<FeatureButton> buttons = getButtonsList();
        Log.d(TAG, "getAvailableCallFeatureButtons: " + "Making copy of cached buttons"
                + " (size = " + buttons.size() + ")");
        // Returns a new list so callers can reorder or edit it without touching cachedButtonsList;
        // the FeatureButton objects inside are still the cached ones.
        return new ArrayList<>(buttons);
    }

    @Override
    public void onPresenceChanged(String user, PresenceState presenceState) {
        Log.d(TAG, "onPresenceChanged: " + user + " - " + presenceState);

        if (initialising) {
            Log.w(TAG, "onFeatureChanged: Ignoring because of initialisation delay!");
            return;
        }

        if (!callFeatureService.isServiceAvailable()) {
            Log.e(TAG, "updateButton: Could not update button because CallFeatureService is null");
            return;
        }

        // Only autodial and busy indicator buttons carry presence. Each one whose destination
        // equals the user, ignoring case, gets the new state and is refreshed.
        final List<FeatureButton> updatedButtons = new ArrayList<>();

        // Update PresenceState of buttons
        Set<FeatureButton> buttonsToCheck = new HashSet<>(getAllAvailableButtonsByType(FeatureType.AUTODIAL).values());
        // Building both maps may trigger a cache build and a server query if the caches are empty.
        buttonsToCheck.addAll(getAllAvailableButtonsByType(FeatureType.BUSY_INDICATOR).values());

        for (FeatureButton button : buttonsToCheck) {
            String buttonNumber = button.getDestination();

            if (buttonNumber.equalsIgnoreCase(user)) {
                Log.d(TAG, "onPresenceChanged: Updating buttons presence. Extension: " + user
                        + " -> button: \n" + button);
                button.setPresence(presenceState);
                button.updateButton(callFeatureService, null);
                updatedButtons.add(button);
            }
        }

        // Reporting depends on the match count: one button goes to onButtonUpdated, two or more go
        // to onMultipleButtonsUpdated as one batch, and zero only logs, so the listener is not
        // called.
        int buttonsCount = updatedButtons.size();
        if (buttonsCount == 1) {
            Log.d(TAG, "onPresenceChanged: " + buttonsCount + " button updated successfully.");
            listener.onButtonUpdated(updatedButtons.get(0));
        } else if (buttonsCount > 1) {
            Log.d(TAG, "onPresenceChanged: " + buttonsCount + " buttons updated successfully.");
            listener.onMultipleButtonsUpdated(updatedButtons);
        } else {
            Log.e(TAG, "onPresenceChanged: Could not find matching button for extension " + user);
        }
    }

    /**
     * 31 feature types. The by-type onFeaturesChanged accepts only these, and the set is also
     * passed to AvailableFeatures whenever the feature list is processed.
     */
    private void makeImplementedFeaturesSet(){
        implementedFeatures.add(FeatureType.SEND_ALL_CALLS);
        implementedFeatures.add(FeatureType.FORWARD_ALL_CALLS);
        implementedFeatures.add(FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS);
        implementedFeatures.add(FeatureType.EXCLUSION);
        implementedFeatures.add(FeatureType.EC500);
        implementedFeatures.add(FeatureType.EXTEND_CALL);
        implementedFeatures.add(FeatureType.CALL_PARK);
        implementedFeatures.add(FeatureType.CALL_UNPARK);
        implementedFeatures.add(FeatureType.AUTO_CALLBACK);
        implementedFeatures.add(FeatureType.WHISPER_PAGE);
        implementedFeatures.add(FeatureType.GROUP_CALL_PICKUP);
        implementedFeatures.add(FeatureType.EXTENDED_GROUP_CALL_PICKUP);
        implementedFeatures.add(FeatureType.CALLING_PARTY_NUMBER_BLOCK);
        implementedFeatures.add(FeatureType.CALLING_PARTY_NUMBER_UNBLOCK);
        implementedFeatures.add(FeatureType.DIRECTED_CALL_PICKUP);
        implementedFeatures.add(FeatureType.PRIORITY_CALL);
        implementedFeatures.add(FeatureType.ENHANCED_CALL_FORWARDING);
        implementedFeatures.add(FeatureType.BUSY_INDICATOR);
        implementedFeatures.add(FeatureType.AUTODIAL);
        implementedFeatures.add(FeatureType.HUNT_GROUP_BUSY_POSITION);
        implementedFeatures.add(FeatureType.TEAM_BUTTON);
        implementedFeatures.add(FeatureType.FORWARD_NUMBER);
        implementedFeatures.add(FeatureType.FORWARD_BUSY_CALL);
        implementedFeatures.add(FeatureType.FORWARD_BUSY_NUMBER);
        implementedFeatures.add(FeatureType.FORWARD_NO_ANSWER_CALLS);
        implementedFeatures.add(FeatureType.AUTO_CONFERENCE);
        implementedFeatures.add(FeatureType.CANCEL_ALL_FORWARDING);
        implementedFeatures.add(FeatureType.FORWARD_TO_VOICEMAIL);
        implementedFeatures.add(FeatureType.STATION_LOGOUT);
        implementedFeatures.add(FeatureType.DIRECT_DIAL);
        implementedFeatures.add(FeatureType.ONE_TOUCH_RECORDING);
    }

    /**
     * Collects the distinct non-empty destination extensions of the current autodials and busy
     * indicators and passes the set to the presence manager, even when it is empty; does nothing
     * while the service is unavailable.
     */
    private void startObservingPresence(){
        if (callFeatureService.isServiceAvailable()) {
            List<Autodial> autodials = callFeatureService.getAvailableAutodials();
            List<BusyIndicator> busyindicators = callFeatureService.getAvailableBusyIndicators();

            // creates uniq user list
            Set<String> usersSet = new HashSet<>();
            if (autodials != null && !autodials.isEmpty()) {

                Log.d(TAG, "startObservingPresence: number of Autodials = " + autodials.size());
                for (Autodial autodial : autodials) {
                    String dest = autodial.getDestinationExtension();
                    if(dest != null && !dest.isEmpty()) {
                        usersSet.add(dest);
                    }
                }
            }

            if (busyindicators != null && !busyindicators.isEmpty()) {
                Log.d(TAG, "startObservingPresence: number of BusyIndicator = " + busyindicators.size());
                for (BusyIndicator busyIndicator : busyindicators) {
                    String dest = busyIndicator.getDestinationExtension();
                    if(dest != null && !dest.isEmpty()) {
                        usersSet.add(dest);
                    }
                }
            }

            Log.d(TAG, "startObservingPresence: observe ");
            presenceManager.observePresence(usersSet); // start observing on presence changes
        }
    }

    /**
     * get map of lists of feature buttons bound to feature type .<br>
     */
    private Map<FeatureType, Map<Integer, FeatureButton>> getButtonsMap() {
        // An empty map is not kept as a cache, so while there are no features, every call repeats
        // the build and its server query.
        if (callFeatureService.isServiceAvailable()) {
            if (cachedButtonsMap == null || cachedButtonsMap.isEmpty() ){
                cachedButtonsMap = getNewButtons();
            }

            return cachedButtonsMap;

        } else {
            Log.e(TAG, "Could not get available Feature Buttons because CallFeatureService is null");
            return new HashMap<>();
        }
    }

    /**
     * Get List of feature buttons.<br>
     */
    private List<FeatureButton> getButtonsList() {
        // Building the list first fills cachedButtonsMap through getButtonsMap, so both caches
        // hold the same button objects; as with the map, an empty list is rebuilt on each call.
        if (callFeatureService.isServiceAvailable()) {
            if (cachedButtonsList == null || cachedButtonsList.isEmpty()) {
                cachedButtonsList = buildNewButtonsList();
            }

            return cachedButtonsList;

        } else {
            Log.e(TAG, "Could not get available Feature Buttons because CallFeatureService is null");
            return new ArrayList<>();
        }
    }

    private List<FeatureStatusParameters> getAvailableFeatures() {

        if (!callFeatureService.isServiceAvailable()) {
            Log.e(TAG, "Could not get available features because CallFeatureService is null. " +
                    "Returning EMPTY List");
            return new ArrayList<>();
        }

        // A fresh query passes the server list and implementedFeatures to AvailableFeatures,
        // processed with the retriever that getProviderFeatureRetriever chooses for the current
        // configuration.
        if (cachedAvailableFeatures == null || cachedAvailableFeatures.isEmpty()) {
            List<FeatureStatusParameters> availableFeatures = callFeatureService.getAvailableFeatures();
            cachedAvailableFeatures = new AvailableFeatures(availableFeatures, implementedFeatures)
                    .process(getProviderFeatureRetriever());
            // The features list is reused for CLEAR_CACHED_SERVER_FEATURES_INTERVAL (3000 ms).
            // Lookups in a burst of callbacks share one server query, and the first call after
            // expiry queries again.
            startAvailableFeatureClearTimer();
        }

        return cachedAvailableFeatures;
    }

    private void startAvailableFeatureClearTimer(){
        // Posted once per fresh query; clearCachedAvailableFeatures removes any pending post, so
        // clearing by hand also cancels the timer.
        handler.postDelayed(clearCachedAvailableFeaturesRunnable, CLEAR_CACHED_SERVER_FEATURES_INTERVAL);
    }

    private Map<Integer, FeatureButton> getAllAvailableButtonsByType(FeatureType featureType) {
        Map<Integer, FeatureButton> buttonsMap;

        // Returns the cached inner map itself rather than a copy, so callers change the cached
        // buttons directly; a type with no buttons yields a new empty map.
        Map<FeatureType, Map<Integer, FeatureButton>> featureTypeMap = getButtonsMap();

        if (!featureTypeMap.isEmpty()) {
            buttonsMap = featureTypeMap.get(featureType);
            if (buttonsMap != null) {
                return buttonsMap;
            } else {
                Log.e(TAG, "getAllAvailableButtonsByType: buttonsMap is null. Returning empty map.");
            }
        } else {
            Log.e(TAG, "getAllAvailableButtonsByType: featureTypeMap is empty. ");
        }

        return new HashMap<>();
    }

    private List<FeatureStatusParameters> getAllAvailableFeaturesByType(FeatureType featureType){
        List<FeatureStatusParameters> params = new ArrayList<>();

        // Filters the cached feature list down to one type; if the cache has expired, this
        // triggers a fresh server query.
        List<FeatureStatusParameters> featureStatusParameters = getAvailableFeatures();

        if(featureStatusParameters != null) {
            for (FeatureStatusParameters parameters : featureStatusParameters) {
                if (parameters.getFeature() == featureType) {
                    params.add(parameters);
                }
            }
        }

        return params;
    }

    /**
     * Build new Map of feature buttons.<br>
     * @return Map of feature type - map of button id to {@link FeatureButton}.
     */
    private Map<FeatureType, Map<Integer, FeatureButton>> getNewButtons() {
        Map<FeatureType, Map<Integer, FeatureButton>> featureTypeMap = new HashMap<>();
        if (!callFeatureService.isServiceAvailable()) {
            Log.e(TAG, "getNewButtons: Could not make new Button Map because " +
                    "CallFeatureService is null. Returning EMPTY List");
            return featureTypeMap;
        }
        // Each parameter becomes one new button, grouped under its type and keyed by
        // FeatureButton.makeId; two parameters with the same type and id leave only the later
        // button in the map.
        List<FeatureStatusParameters> featureStatusParameters = getAvailableFeatures();

        if(featureStatusParameters != null && !featureStatusParameters.isEmpty()){

            for (FeatureStatusParameters parameters : featureStatusParameters) {
                Map<Integer, FeatureButton> buttonsMap = featureTypeMap.get(parameters.getFeature());
                if(buttonsMap == null){
                    buttonsMap = new HashMap<>();
                    featureTypeMap.put(parameters.getFeature(), buttonsMap);
                }

                FeatureButton button = new FeatureButton(parameters, this.callFeatureService, presenceManager);
                buttonsMap.put(button.getButtonId(),button);
            }
        }

        Log.d(TAG, "getNewButtons: " + "new Buttons Map made");

        return featureTypeMap;
    }

    /**
     * Build new list of feature buttons.<br>
     * @return {@link FeatureButton} List of feature button Models.
     */
    private List<FeatureButton> buildNewButtonsList() {
        if (callFeatureService.isServiceAvailable()) {

            List<FeatureButton> buttons = new ArrayList<>();


            // This returns the already cached map, or builds it first, so the list and the map
            // share button instances.
            Map<FeatureType, Map<Integer, FeatureButton>> featureTypeMap = getButtonsMap();

            if(!featureTypeMap.isEmpty()) {
                Collection<Map<Integer, FeatureButton>> buttonsCollection = featureTypeMap.values();

                for (Map<Integer, FeatureButton> map : buttonsCollection) {
                    buttons.addAll(map.values());
                }
            }

            // HashMap iteration order is unspecified, so sorting is what gives the grid a stable
            // order.
            Collections.sort(buttons); // sort according to natural order

            Log.d(TAG, "buildNewButtonsList: " + "new Buttons list made");

            return buttons;

        } else {
            Log.e(TAG, "Could not get available Feature Buttons because CallFeatureService is null");
            return new ArrayList<>();
        }
    }

    /**
     * Clear available buttons cache and build new one.
     */
    private void refreshCachedList() {
        // A rebuild replaces every FeatureButton with a new instance, so buttons held by the
        // listener from earlier lists no longer match the cache.
        clearCachedButtons();
        getButtonsList();
    }

    /**
     * Clear available buttons cache.
     */
    private void clearCachedButtons() {
        // The feature list is cleared too, so rebuilt buttons come from a fresh server query
        // rather than a list that may be up to 3000 ms old.
        clearCachedAvailableFeatures();

        cachedButtonsList = null;
        cachedButtonsMap = null;
    }

    /**
     * Clear cashed available features.
     */
    private void clearCachedAvailableFeatures() {
        // Cancelling the pending timer first stops it from wiping a list fetched after this clear.
        handler.removeCallbacks(clearCachedAvailableFeaturesRunnable);
        cachedAvailableFeatures = null;
    }

    /**
     * Update buttons for feature
     */
    private List<FeatureButton> updateMultipleButtons(FeatureType featureType) {
        List<FeatureButton> updatedButtons = new ArrayList<>();
        if (!callFeatureService.isServiceAvailable()) {
            Log.e(TAG, "Could not update Buttons because CallFeatureService is null. " +
                    "Returning EMPTY List");
            return updatedButtons;
        }

        // For the five third-party types, only buttons with a matching current feature parameter
        // are refreshed, each with that parameter's destination; every other type refreshes all
        // its buttons with a null destination. Example: three EC500 buttons cached and two EC500
        // parameters in the current list gives two updated buttons and a logged mismatch.
        Map<Integer, FeatureButton> buttonsMap = getAllAvailableButtonsByType(featureType);

        if(!buttonsMap.isEmpty()) {
            if (isThirdPartyFeature(featureType)) {
                List<FeatureStatusParameters> featureStatusParameters = getAllAvailableFeaturesByType(featureType);
                for (FeatureStatusParameters parameters : featureStatusParameters) {
                    FeatureButton button = buttonsMap.get(FeatureButton.makeId(parameters));
                    if (button != null) {
                        button.updateButton(callFeatureService, parameters.getDestination());
                        updatedButtons.add(button);
                    }
                }
            } else {
                for (FeatureButton button : buttonsMap.values()) {
                    button.updateButton(callFeatureService, null);
                    updatedButtons.add(button);
                }
            }
        } else {
            Log.e(TAG, "updateMultipleButtons: " + "There is no buttons in " + featureType
                        + " map. Update of " + featureType + " buttons is impossible");
        }

        // Compares the button count with the updated count, which shows third-party buttons that
        // have no current parameter.
        if (buttonsMap.values().size() != updatedButtons.size()) {
            Log.e(TAG, "updateMultipleButtons: Not all " + featureType + " buttons are updated!");
        }

        return updatedButtons;
    }

    /**
     * Update buttons for features from list.
     */
    private List<FeatureButton> updateMultipleButtons(List<FeatureStatusParameters> features) {
        List<FeatureButton> updatedButtons = new ArrayList<>();
        if (!callFeatureService.isServiceAvailable()) {
            Log.e(TAG, "Could not update Buttons because CallFeatureService is null. " +
                    "Returning EMPTY List");
            return updatedButtons;
        }

        // updateButton can return null, and it may already have notified the listener through the
        // by-type onFeaturesChanged; null results are left out of the batch.
        for (FeatureStatusParameters parameters : features) {
            FeatureButton button = updateButton(parameters);
            if (button != null) {
                updatedButtons.add(button);
            }
        }

        return updatedButtons;
    }

    /**
     * Update button for feature.
     */
    private FeatureButton updateButton(FeatureStatusParameters updatedFeature) {
        // Lookup order: the cache, then a full cache rebuild and a second lookup, unless the
        // parameter is a third-party type at button location 0, in which case the rebuild is
        // skipped. Example: an uncached EC500 parameter at location 0 goes straight to the by-type
        // refresh.
        FeatureButton button = findCachedButton(updatedFeature);
        if (button == null && updatedFeature.getButtonLocation() == 0 && isThirdPartyFeature(updatedFeature.getFeature())) {
            // ignore buttonLocation == 0 for fixed buttons
        } else if (button == null) {
            Log.e(TAG, "updateButton: Can not find cached button to update. Updating cached Buttons List.");
            refreshCachedList();
            button = findCachedButton(updatedFeature);
        }
        // If still not found, all buttons of that type are refreshed through onFeaturesChanged,
        // which notifies the listener itself; this method then returns null, and its callers skip
        // null.
        if (button == null) {
            Log.e(TAG, "updateButton: Can not find cached button corresponding to feature: \n"
                    + updatedFeature);
            FeatureType featureType = updatedFeature.getFeature();
            if (featureType != null) {
                Log.d(TAG, "updateButton: Updating all " + featureType  +" buttons.");
                onFeaturesChanged(callFeatureService, featureType);
            }
        } else if (callFeatureService.isServiceAvailable()) {
            button.updateButton(callFeatureService, updatedFeature.getDestination());
        } else {
            Log.e(TAG, "updateButton: Could not update button because CallFeatureService is null");
        }

        return button;
    }

    private FeatureButton findCachedButton(FeatureStatusParameters featureStatusParameters) {

        FeatureButton button = null;

        // This may build the caches, and run a server query, when they are empty.
        Map<FeatureType, Map<Integer, FeatureButton>> featureTypeMap = getButtonsMap();

        if (!featureTypeMap.isEmpty()) {

            Map<Integer, FeatureButton> buttonsMap =
                    featureTypeMap.get(featureStatusParameters.getFeature());

            if (buttonsMap != null) {

                // The id comes from the same makeId used when the buttons were built, so a lookup
                // only hits when the parameters produce the same id.
                int buttonId = FeatureButton.makeId(featureStatusParameters);
                button = buttonsMap.get(buttonId);

                if (button != null) {
                    Log.d(TAG, "findCachedButton: Cashed button found: \n" + button);
                    return button;
                } else {
                    Log.e(TAG, "findCachedButton: " + "There is no such feature button ("
                            + featureStatusParameters.getFeature() + ", " + buttonId + ").");
                }
            } else {
                Log.e(TAG, "findCachedButton: " + "There is no "
                        + featureStatusParameters.getFeature() + " buttons.");
            }
        } else {
            Log.e(TAG, "findCachedButton: featureTypeMap is empty. ");
        }

        Log.e(TAG, "findCachedButton: Could not find cached button for the feature: \n" + featureStatusParameters);
        return button;
    }

    /**
     * Returns true for exactly five types; updates to their buttons take the destination from the
     * feature parameters. Every other type returns false, including types outside
     * implementedFeatures.
     */
    private boolean isThirdPartyFeature(FeatureType type){
        switch (type){
            case FORWARD_ALL_CALLS:
            case FORWARD_BUSY_NO_ANSWER_CALLS:
            case SEND_ALL_CALLS:
            case ENHANCED_CALL_FORWARDING:
            case EC500:
                return true;
        }

        return false;
    }

    /**
     * Activate/deactivate initial update delay.
     *
     * @param start if true Runnable is added to the quere. if false removed from the queue.
     */
    private void initialUpdateDelaying(boolean start) {
        // Removing the pending runnable first makes a repeated start restart the window instead of
        // queueing a second release. Example: available at 0 ms and again at 2000 ms gives a
        // single release at 5000 ms.
        handler.removeCallbacks(initialUpdateDelayRunnable);
        initialising = start;
        Log.e(TAG, (start ? "Starting" : "Releasing") + " delayed initialization update!");
        if (start) {
            handler.postDelayed(initialUpdateDelayRunnable, INITIAL_UPDATE_DELAY);
        }
    }

    /**
     * Release initial update delay, clear buttons cache and send new buttons list to the listener.
     */
    private void releaseInitialUpdateDelaying() {
        initialUpdateDelaying(false);
        // All caches are dropped after the window ends, so the list sent is built from a fresh
        // query and includes changes that were ignored during the window.
        clearCachedButtons();
        listener.onNewButtonList(getButtonsList());
    }

    private ProviderFeatureRetriever getProviderFeatureRetriever() {
        // The ENABLE_IPOFFICE flag is read on every fresh feature query, and it decides which
        // retriever processes the list.
        if (SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE)) {
            return new IPOFeatureRetriever();
        } else {
            return new PPMFeatureRetriever();
        }
    }

    /**
     * Runnable for initial call features update delaying.<br>
     * Its called when delay is expired and perform release of delay,
     * features clearing and updating of UI Buttons.
     */
    private final Runnable initialUpdateDelayRunnable = () -> releaseInitialUpdateDelaying();

    /**
     * Runnable for cashedAvailableFeatures clearing.<br>
     * Its called when 3 second after list updating is expired.
     */
    private final Runnable clearCachedAvailableFeaturesRunnable = () -> clearCachedAvailableFeatures();

    /**
     * CallFeatureServiceListener implementation.
     */
    @Override
    public void onCallFeatureServiceAvailabilityChanged(CallFeatureService callFeatureService, boolean isServiceAvailable) {
        Log.d(TAG, "onCallFeatureServiceAvailabilityChanged: " + (isServiceAvailable ? "Available" : "Unavailable"));
        // The current list is sent straight away: while the service is unavailable, getButtonsList
        // returns an empty list, and when it is available, the list comes from whatever caches
        // exist. The rebuilt list follows when the window ends.
        List<FeatureButton> buttons = getButtonsList();
        listener.onNewButtonList(buttons);
        if (isServiceAvailable) {
            initialUpdateDelaying(true);
            startObservingPresence();
        } else {
            Log.e(TAG, "onCallFeatureServiceAvailabilityChanged: Release delayed initialization update," +
                    "because service is unavailable.");
            // Releasing here ends any pending window and clears every cache, so buttons built
            // under the old service are not reused.
            releaseInitialUpdateDelaying();
        }
    }

    @Override
    public void onFeaturesListChanged(CallFeatureService callFeatureService) {
        Log.d(TAG, "onFeaturesListChanged: ");

        if (initialising) {
            Log.w(TAG, "onFeaturesListChanged: Ignoring because of initialisation delay!");
            return;
        }

        // Everything is rebuilt from scratch, and presence observation is restarted because the
        // autodial and busy indicator destinations may have changed.
        clearCachedButtons();
        listener.onNewButtonList(getButtonsList());
        startObservingPresence();
    }

    /**
     * CallFeaturesListener implementation.
     */

    @Override
    public void onFeaturesChanged(CallFeatureService callFeatureService, List<FeatureStatusParameters> list) {
        Log.d(TAG, "onFeaturesChanged: " + "(" + list.size() + ")");

        if (initialising) {
            Log.w(TAG, "onFeaturesChanged: Ignoring because of initialisation delay!");
            return;
        }

        // The listener receives one batch even when it is empty; individual updates may already
        // have triggered separate by-type notifications.
        List<FeatureButton> updatedButtons = updateMultipleButtons(list);
        listener.onMultipleButtonsUpdated(updatedButtons);
    }

    @Override
    public void onFeaturesChanged(CallFeatureService callFeatureService, FeatureType featureType) {
        Log.d(TAG, "onFeaturesChanged: " + featureType);

        if (initialising) {
            Log.w(TAG, "onFeaturesChanged: Ignoring because of initialisation delay!");
            return;
        }

        // Types outside the 31 in implementedFeatures are rejected before any cache is touched.
        if(!implementedFeatures.contains(featureType)){
            Log.e(TAG, "onFeaturesChanged: " + featureType + " feature is not implemented");
            return;
        }

        List<FeatureButton> updatedButtons = updateMultipleButtons(featureType);
        listener.onMultipleButtonsUpdated(updatedButtons);
    }


    @Override
    public void onFeatureChanged(CallFeatureService service, FeatureStatusParameters feature) {
        Log.d(TAG, "onFeatureChanged: \n" + feature);

        if (initialising) {
            Log.w(TAG, "onFeatureChanged: Ignoring because of initialisation delay!");
            return;
        }

        // The listener is called only when a cached button was found; otherwise updateButton has
        // already handled reporting through the by-type refresh.
        FeatureButton updatedButton = updateButton(feature);
        if (updatedButton != null) {
            listener.onButtonUpdated(updatedButton);
        }
    }

    /**
     * Forward ringback callback list to the listener.
     * @param callFeatureService
     * @param ringBackCallbackList
     */
    @Override
    public void onRingBackCallbackListChanged(CallFeatureService callFeatureService, List<String> ringBackCallbackList) {
        // Not subject to the initial delay: the list is forwarded as-is at any time.
        listener.onRingbackCallListChanged(ringBackCallbackList);
    }
}
