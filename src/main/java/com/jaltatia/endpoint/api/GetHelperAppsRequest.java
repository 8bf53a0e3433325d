package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to the Client Controller to query what helper applications are available.
 */
public class GetHelperAppsRequest extends BaseRequest 
{
	public GetHelperAppsRequest()
	{
		// This request has no fields of its own; only the APPLICATION category is set.
		mCategory = MessageCategory.APPLICATION;
	}
}
