/*
 * Response with no payload fields; its constructor only sets the inherited mCategory to the
 * configuration category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetOutgoingCallSettingsResponse
 */
public class SetOutgoingCallSettingsResponse extends BaseResponse {

	
	
	public SetOutgoingCallSettingsResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;;
	}
}
