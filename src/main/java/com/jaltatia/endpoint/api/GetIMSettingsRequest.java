package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform
 * to request the configuration settings related to the Instant Messaging functionality.
 * 
 * @see IMSettings
 */
public class GetIMSettingsRequest extends BaseRequest 
{
	public GetIMSettingsRequest()
	{
		// This request has no fields; the CONFIGURATION category alone identifies the settings
		// query.
		mCategory = MessageCategory.CONFIGURATION;
	}
}
