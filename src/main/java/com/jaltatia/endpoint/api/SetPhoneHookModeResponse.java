/*
 * Field-less response whose constructor only sets the inherited mCategory to the configuration
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetPhoneHookModeResponse
 */
public class SetPhoneHookModeResponse extends BaseResponse {

	
	
	public SetPhoneHookModeResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
