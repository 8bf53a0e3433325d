package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform to request the
 * list of contact groups to which the user is subscribed for presence updates.
 */
public class GetGroupListRequest extends BaseRequest 
{
	public GetGroupListRequest()
	{
		// This request has no fields of its own; only the CONTACTS category is set.
		mCategory = MessageCategory.CONTACTS;
	}
}
