/*
 * Field-less response whose constructor only sets the inherited mCategory to the configuration
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetLogMonitoringResponse
 */
public class SetLogMonitoringResponse extends BaseResponse {

	
	
	public SetLogMonitoringResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
