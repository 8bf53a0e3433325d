package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * The cancel bluetooth devices search response answers a request to cancel
 * a current BT search operation.
 */
public class CancelBTDevicesSearchResponse extends BaseResponse {

    public CancelBTDevicesSearchResponse() 
    {
        // Uses the same BLUETOOTH category as the request it answers.
        mCategory = MessageCategory.BLUETOOTH;
    }
}
