package com.jaltatia.android.vantage.basic.views.interfaces;

import com.jaltatia.clientservices.call.feature.CallPickupAlertParameters;

/**
 * Pickup call interface used by UI to get data
 */
public interface IPickupCallViewInterface {

    /**
     * Callback, when an incoming pickup call has been received.
     *
     * @param alertParameters Pickup call information.
     */
    void onIncomingPickupCallReceived(CallPickupAlertParameters alertParameters);

    /**
     * Callback, when a pickup call request has been canceled.
     * @param alertParameters Pickup call information.
     */
    void onIncomingPickupCallRemoved(CallPickupAlertParameters alertParameters);
}
