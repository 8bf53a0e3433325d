/*
 * Field-less response whose constructor only sets the inherited mCategory to the configuration
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetPermissionLevelResponse
 */
public class SetPermissionLevelResponse extends BaseResponse {

	
	
	public SetPermissionLevelResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
