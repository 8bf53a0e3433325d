package com.jaltatia.android.vantage.basic.adaptors;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.callfeatures.BaseCallFeaturesServiceListener;
import com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.views.interfaces.IPickupCallViewInterface;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;
import com.jaltatia.clientservices.call.feature.FeatureCompletionHandler;
import com.jaltatia.clientservices.call.feature.FeatureException;

/**
 * This is a message adaptor between the SDK call feature service and an IPickupCallViewInterface:
 * it turns pickup alerts into incoming-pickup events for the view and picks the alerted call up.
 */
public class UICallViewAdaptor extends BaseCallFeaturesServiceListener {

    private static final String TAG = UICallViewAdaptor.class.getSimpleName();

    /**
     * Optional view target. While it is unset or null, pickup alerts are dropped.
     */
    IPickupCallViewInterface mViewInterface;

    /** The parameters of the pickup alert now shown, or null. */
    private CallPickupAlertParameters mAlertParameters;

    /**
     * Creates the adaptor and registers it for pickup alerts with the user's call feature service.
     */
    public UICallViewAdaptor() {
        SDKManager.getInstance().addCallFeatureServiceListener(this);
    }

    public void setViewInterface(IPickupCallViewInterface viewInterface) {
        mViewInterface = viewInterface;
    }

    /**
     * The number of calls the user has now.
     */
    public int getNumOfCalls() {
        return SDKManager.getInstance().getCallAdaptor().getNumOfCalls();
    }

    /**
     * Picks up the alerted call: by group pickup when the user may use it, otherwise by directed
     * pickup of the alerted extension.
     */
    public void pickupCall() {
        CallFeatureService service = CallFeaturesServiceManager.getInstance().getCallFeatureService();
        if (service == null) {
            Log.e(TAG, "pickupCall: no call feature service");
            return;
        }
        FeatureCompletionHandler handler = new FeatureCompletionHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "pickupCall: success");
            }

            @Override
            public void onError(FeatureException e) {
                Log.e(TAG, "pickupCall: failed: " + e.getError());
            }
        };
        CallPickupAlertParameters parameters = mAlertParameters;
        if (service.getGroupCallPickupCapability().isAllowed()) {
            service.groupCallPickup(handler);
        } else if (parameters != null && !TextUtils.isEmpty(parameters.getCalledNum())
                && service.getDirectedCallPickupCapability().isAllowed()) {
            service.directedCallPickup(parameters.getCalledNum(), handler);
        } else {
            Log.w(TAG, "pickupCall: pickup is not allowed");
        }
    }

    /**
     * An alert with calling or called party is a new pickup call; an empty one ends the alert
     * now shown.
     */
    @Override
    public void onCallPickupAlertStatusChanged(CallFeatureService callFeatureService, CallPickupAlertParameters parameters) {
        Log.d(TAG, "onCallPickupAlertStatusChanged: " + parameters);
        if (parameters != null && hasParty(parameters)) {
            mAlertParameters = parameters;
            if (mViewInterface != null) {
                mViewInterface.onIncomingPickupCallReceived(parameters);
            }
        } else {
            CallPickupAlertParameters removed = mAlertParameters != null ? mAlertParameters : parameters;
            mAlertParameters = null;
            if (mViewInterface != null) {
                mViewInterface.onIncomingPickupCallRemoved(removed);
            }
        }
    }

    private static boolean hasParty(CallPickupAlertParameters parameters) {
        return !TextUtils.isEmpty(parameters.getCallingNum()) || !TextUtils.isEmpty(parameters.getCallingName())
                || !TextUtils.isEmpty(parameters.getCalledNum()) || !TextUtils.isEmpty(parameters.getCalledName());
    }
}
