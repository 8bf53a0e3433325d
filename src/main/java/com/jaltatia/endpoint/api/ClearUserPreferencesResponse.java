package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** An event to sync clear user preferences*/
public class ClearUserPreferencesResponse extends BaseResponse
{

	  /**
	   * Uses CONFIG_MULTI_SYNC to match ClearUserPreferencesRequest.
	   */
	  public ClearUserPreferencesResponse()
	    {
	    	super();
	    	mCategory = MessageCategory.CONFIG_MULTI_SYNC;
	    }

}
