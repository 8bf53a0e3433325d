package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * The cancel bluetooth device search request is used to cancel a current
 * BT search operation.
 */
public class CancelBTDevicesSearchRequest extends BaseRequest {

    //002 -- Constructors
    public CancelBTDevicesSearchRequest() 
    {
        // Bluetooth search cancellation uses the BLUETOOTH category, as does its response.
        mCategory = MessageCategory.BLUETOOTH;
    }

}
