package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This requests the status and device contacts data for all
 * contacts that user listed for the presence.
 * Endpoint responds with a GetPresenceListResponse
 */
public class GetPresenceListRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the presence message category.
	 */
	public GetPresenceListRequest () {
		mCategory = MessageCategory.PRESENCE;
	}
	
	
};
