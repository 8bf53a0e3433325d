package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** Clear the data from the phone. */
public class ClearPhoneHistoryResponse extends BaseResponse
{	
    /**
     * Uses the HISTORY category to match ClearPhoneHistoryRequest.
     */
    public ClearPhoneHistoryResponse()
    {
    	super();
    	mCategory = MessageCategory.HISTORY;
    }
}
