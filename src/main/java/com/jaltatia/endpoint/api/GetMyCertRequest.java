package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform to request the security certificate of this endpoint.
 */
public class GetMyCertRequest extends BaseRequest 
{
	public GetMyCertRequest()
	{
		// This request has no fields; only the SECURITY category is set.
		mCategory = MessageCategory.SECURITY;
	}
}
