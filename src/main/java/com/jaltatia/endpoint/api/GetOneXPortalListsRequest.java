package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This requests all lists created on the OneX(CES Server).
 */
public class GetOneXPortalListsRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetOneXPortalListsRequest () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	
};
