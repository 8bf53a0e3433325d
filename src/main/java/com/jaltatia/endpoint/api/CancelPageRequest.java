package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Request to cancel a page.
 */
public class CancelPageRequest extends BaseRequest {

    //002 -- Constructors
    public CancelPageRequest() 
    {
        // Page cancellation is sent in the WEB category, as is its response.
        mCategory = MessageCategory.WEB;
    }

}
