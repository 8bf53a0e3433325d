package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** Defines the fields in the NetworkStatus request. */
public class NetworkStatusRequest extends BaseRequest
{
	/** Constructor */
	public NetworkStatusRequest() { mCategory = MessageCategory.NETWORK; }
}
