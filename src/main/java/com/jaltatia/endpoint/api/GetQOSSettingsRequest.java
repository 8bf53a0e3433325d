package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This request QOS parameters. Endpoint responds with GetQOSSettingsResponse
 */
public class GetQOSSettingsRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetQOSSettingsRequest () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
};
