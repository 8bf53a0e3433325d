package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 *  Request to cancel the signaling link recovery.
 */
public class CancelSignalingLinkRecoveryRequest extends BaseRequest 
{
    //002 -- Constructors
    public CancelSignalingLinkRecoveryRequest() 
    {
        // Signaling link recovery cancellation uses the NETWORK category, as does its response.
        mCategory = MessageCategory.NETWORK;
    }
}
