package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to the Client Controller to request static counters to determine message routing performance.
 * This message will typically result in a MessageCount message being sent in response.
 */
public class GetMessageCountRequest extends BaseRequest 
{
	public GetMessageCountRequest()
	{
		// This request has no fields; only the MSG_ROUTING category is set.
		mCategory = MessageCategory.MSG_ROUTING;
	}
}
