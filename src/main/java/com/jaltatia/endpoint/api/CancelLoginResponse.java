package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to a request to cancel the login sequence.
 */
public class CancelLoginResponse extends BaseResponse 
{
    public CancelLoginResponse() 
    {
        // Uses the same REGISTRATION category as the cancel login request.
        mCategory = MessageCategory.REGISTRATION;
    }
}
