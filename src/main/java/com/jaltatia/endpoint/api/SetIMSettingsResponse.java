/*
 * Response with no fields of its own, tagged only with the configuration message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetIMSettingsResponse
 */
public class SetIMSettingsResponse extends BaseResponse {

	
	
	public SetIMSettingsResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
}
