package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to a request to cancel the
 * signaling link recovery.
 */
public class CancelSignalingLinkRecoveryResponse extends BaseResponse 
{
    public CancelSignalingLinkRecoveryResponse() 
    {
        // Uses the same NETWORK category as the request it answers.
        mCategory = MessageCategory.NETWORK;
    }
}
