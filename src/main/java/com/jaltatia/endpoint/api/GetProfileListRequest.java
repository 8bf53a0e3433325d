package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This triggers a request to get profile list and the current
 * profile. Endpoint responds with a GetProfileListResponse 
 */
public class GetProfileListRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetProfileListRequest () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
};
