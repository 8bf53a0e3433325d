package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Request to cancel the login sequence.
 */
public class CancelLoginRequest extends BaseRequest {

    //002 -- Constructors
    public CancelLoginRequest() 
    {
        // Login cancellation belongs to the REGISTRATION category, like its response.
        mCategory = MessageCategory.REGISTRATION;
    }

}
