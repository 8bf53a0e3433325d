package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: Requests for List of network interfaces for user selection.
 */
public class GetNetworkAdapterListRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetNetworkAdapterListRequest () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
};
