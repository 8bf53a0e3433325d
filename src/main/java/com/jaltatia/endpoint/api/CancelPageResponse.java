package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to a request to cancel a page.
 */
public class CancelPageResponse extends BaseResponse 
{
    public CancelPageResponse() 
    {
        // Uses the same WEB category as the cancel page request.
        mCategory = MessageCategory.WEB;
    }
}
