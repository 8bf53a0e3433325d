package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform to
 * request the list of instant messaging contacts.
 */

public class GetInstantMessageContactsRequest extends BaseRequest 
{
	public GetInstantMessageContactsRequest()
	{
		// This request has no fields; only the INSTANT_MESSAGE category is set.
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
}
