/*
 * Configuration-category response that declares no payload fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class GetOneXPortalListsResponse extends BaseResponse 
{	
	public GetOneXPortalListsResponse () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
};
