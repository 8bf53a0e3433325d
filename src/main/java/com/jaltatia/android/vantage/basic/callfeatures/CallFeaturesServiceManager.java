/*
 * Process-wide access point for the user's call feature service: send-all-calls, call forwarding
 * and EC500. initCallFeatureServices caches the service from a User and registers a listener whose
 * status callback fans out to weakly held Listener objects under mLock. The badge and allowed
 * checks query the cached service on demand and return false while no service is cached. The
 * toggle methods read the current state, request the opposite state, and only log the asynchronous
 * result, so the UI learns of the change through the status callback.
 */
package com.jaltatia.android.vantage.basic.callfeatures;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallFeatureServiceListener;
import com.jaltatia.clientservices.call.feature.FeatureCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureException;
import com.jaltatia.clientservices.call.feature.FeatureParameters;
import com.jaltatia.clientservices.call.feature.FeatureStatus;
import com.jaltatia.clientservices.call.feature.FeatureStatusParameters;
import com.jaltatia.clientservices.call.feature.FeatureType;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CallFeaturesServiceManager {

    private static final String TAG = CallFeaturesServiceManager.class.getSimpleName();
    private CallFeatureService mCallFeatureService;
    private final Object mLock = new Object();
    /**
     * Only feature status changes are forwarded; every other service event falls through to the
     * empty base methods.
     */
    private CallFeatureServiceListener callFeatureServiceListener = new BaseCallFeaturesServiceListener() {

        @Override
        public void onFeatureStatusChanged(CallFeatureService callFeatureService, FeatureStatusParameters featureStatusParameters) {
            onFeatureStatusChangedNotifier();
        }

    };
    /**
     * Weak references let a listener be garbage collected without calling detachListener;
     * collected entries are skipped during notification but stay in the set until they are
     * detached.
     */
    private final Set<WeakReference<Listener>> mListeners = new HashSet<>(1);
    private static CallFeaturesServiceManager mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private CallFeaturesServiceManager() {
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static CallFeaturesServiceManager getInstance() {
        if (mInstance == null) {
            mInstance = new CallFeaturesServiceManager();
        }
        return mInstance;
    }

    /**
     * Initializes CallFeatureService
     *
     */
    public void initCallFeatureServices(User currentUser) {

        // Replaces any earlier cached service; a null service leaves the manager unavailable, so
        // every check returns false and every toggle returns early.
        mCallFeatureService = currentUser.getCallFeatureService();
        if(mCallFeatureService != null){
            Log.d(TAG, "initCallFeatureServices");
            mCallFeatureService.addListener(callFeatureServiceListener);
        } else {
            Log.e(TAG, "initCallFeatureServices: mCallFeatureService is null");
        }
    }

    /**
     * Fires for a status change of any feature type, so listeners should re-query getters such as
     * canShowSACBadge or canShowCallFWDBadge. Listeners run on the thread that delivered the
     * callback, while mLock is held.
     */
    private void onFeatureStatusChangedNotifier(){
        Log.d(TAG, "notifySendAllCallsChanged");
        synchronized (mLock) {
            for (final WeakReference<Listener> listenerRef : mListeners) {
                Listener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener == null) {
                    continue;
                }
                listener.onSendAllCallFeaturesChanged();
            }
        }
    }

    /**
     * This method checks the feature status of EC500 service.
     */
    public boolean isEC500active() {
        return isFeatureOn(FeatureType.EC500);
    }

    /**
     * This method checks the feature status of SEND_ALL_CALLS service.
     */
    public boolean canShowSACBadge() {
        return isFeatureOn(FeatureType.SEND_ALL_CALLS);
    }

    /**
     * Check if CallFeaturesService is available.
     */
    public boolean isServiceAvailable() {
        return mCallFeatureService != null;
    }

    /**
     * This method returns CallFeatureService.
     */
    public CallFeatureService getCallFeatureService() {
        return mCallFeatureService;
    }

    /**
     * This method checks the feature status of CALL_FORWARDING service.
     */
    public boolean canShowCallFWDBadge() {
        // The forwarding badge is shown when any of the three forwarding variants reports ON.
        boolean isForwardAllCallEnabled = isFeatureOn(FeatureType.FORWARD_ALL_CALLS);
        boolean isEnhancedCallForwarding = isFeatureOn(FeatureType.ENHANCED_CALL_FORWARDING);
        boolean isForwardBusyCallFW = isFeatureOn(FeatureType.FORWARD_BUSY_NO_ANSWER_CALLS);
        return isForwardAllCallEnabled || isEnhancedCallForwarding || isForwardBusyCallFW;
    }

    /**
     * This method is used to determine whether call features are allowed. This method first
     * determines if a call features service is available and if so it then determines whether
     * send all calls, call forwarding or EC500 call features are allowed in the current state.
     * If any are allowed, this method returns true, if none are allowed, it returns false.
     *
     * @return True if call features are allowed, false when no call features are allowed.
     */
    public boolean callFeaturesAreAllowed() {
        // Each capability is checked only once a service is cached; without a service the result
        // is false.
        boolean callFeaturesAllowed = false;
        if (isServiceAvailable()) {
            boolean sendAllCallsAllowed = mCallFeatureService.getSendAllCallsCapability().isAllowed();
            boolean callForwardingAllowed = mCallFeatureService.getCallForwardingCapability().isAllowed();
            boolean ec500Allowed = mCallFeatureService.getEC500Capability().isAllowed();
            callFeaturesAllowed = sendAllCallsAllowed || callForwardingAllowed || ec500Allowed;
        }
        return callFeaturesAllowed;
    }

    /**
     * Returns false when there is no service, when the service has no status for the type, or when
     * the status is anything other than ON.
     */
    private boolean isFeatureOn(FeatureType featureType) {
        if (!isServiceAvailable()) {
            return false;
        }
        FeatureStatusParameters featureStatusParameters = getFeatureStatus(featureType);
        return featureStatusParameters != null && featureStatusParameters.getStatus() == FeatureStatus.ON;
    }

    private FeatureStatusParameters getFeatureStatus(FeatureType featureType) {
        FeatureParameters parameters = new FeatureParameters();
        parameters.setFeatureType(featureType);
        return mCallFeatureService.getFeatureStatusForFeatureParams(parameters);
    }

    public void attachListener(Listener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mLock) {
            // Each call wraps the listener in a new WeakReference, so adding the same listener
            // twice gives two entries and two notifications per change.
            mListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Matches by identity and removes every entry that refers to this listener, including
     * duplicates.
     */
    public void detachListener(Listener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mLock) {
            Iterator<WeakReference<Listener>> iter = mListeners.iterator();
            while (iter.hasNext()) {
                if (iter.next().get() == listener) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Perform on SendAllCalls button click, enables/disables SendAllCalls
     */
    public void onSendAllCallsClicked(){
        Log.d(TAG, "onSendAllCallsClicked");
        if (!isServiceAvailable()) {
            Log.e(TAG, "onSendAllCallsClicked => mCallFeatureService is null");
            return;
        }
        if (!mCallFeatureService.getSendAllCallsCapability().isAllowed()) {
            Log.e(TAG, "SendAllCallsCapability not allowed");
            return;
        }
        // Toggles: the new state is the opposite of the state the service reports now.
        boolean isEnabled = mCallFeatureService.isSendAllCallsEnabled();
        Log.d(TAG, "Send All Calls => " + (isEnabled ? "disabling" : "enabling"));
        mCallFeatureService.setSendAllCallsEnabled(!isEnabled,
                new FeatureCompletionHandler() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSendAllCallsClicked => onSuccess");
                    }

                    @Override
                    public void onError(FeatureException featureException) {
                        Log.d(TAG, "onSendAllCallsClicked => onError: " + featureException.getError());
                    }
                });
    }

    /**
     * Perform on ForwardAllCalls button click, enables/disables ForwardAllCalls
     */
    public void onForwardAllCalls(){
        Log.d(TAG, "onForwardAllCalls");
        if (!isServiceAvailable()) {
            Log.e(TAG, "onForwardAllCalls => mCallFeatureService is null");
            return;
        }
        if (!mCallFeatureService.getCallForwardingCapability().isAllowed()) {
            Log.e(TAG, "ForwardAllCallsCapability not allowed");
            return;
        }
        boolean isEnabled = mCallFeatureService.isCallForwardingEnabled();
        Log.d(TAG, "Forward All Calls => " + (isEnabled ? "disabling" : "enabling"));
        // The current destination is sent unchanged whether forwarding is turned on or off.
        String currentForwardDestination = mCallFeatureService.getCallForwardingDestination();
        // check if we are enabling, that we have a valid destination
        if (!isEnabled && (currentForwardDestination == null || currentForwardDestination.isEmpty())) {
            // invalid cannot forward all calls
            Log.e(TAG, "Forward All Calls Destination invalid: "
                    + (currentForwardDestination != null ? "destination is empty" : "destination is null"));
            return;
        }
        // Only an empty or missing destination blocks turning forwarding on; turning it off goes
        // ahead without a destination.
        mCallFeatureService.setCallForwardingEnabled(!isEnabled, currentForwardDestination,
                new FeatureCompletionHandler() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onForwardAllCalls => onSuccess");
                    }

                    @Override
                    public void onError(FeatureException featureException) {
                        Log.d(TAG, "onForwardAllCalls => onError: " + featureException.getError());
                    }
                });
    }

    /**
     * Toggles EC500 the same way send-all-calls is toggled, with no extra parameter.
     */
    public void onEC500() {
        Log.d(TAG, "onEC500");
        if (!isServiceAvailable()) {
            Log.e(TAG, "onEC500 => mCallFeatureService is null");
            return;
        }
        if (!mCallFeatureService.getEC500Capability().isAllowed()) {
            Log.e(TAG, "onEC500 not allowed");
            return;
        }
        boolean isEnabled = mCallFeatureService.isEC500Enabled();
        Log.d(TAG, "EC500 => " + (isEnabled ? "disabling" : "enabling"));
        mCallFeatureService.setEC500Enabled(!isEnabled,
                new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onEC500 => onSuccess");
            }

            @Override
            public void onError(FeatureException featureException) {
                Log.d(TAG, "onEC500 => onError: " + featureException.getError());
            }
        });
    }

    /**
     * Callback for objects registered through attachListener; it is called once for each feature
     * status change the service reports.
     */
    public interface Listener {
        void onSendAllCallFeaturesChanged();

    }

}
