package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This get request for list of pending watchers. Endpoint responds
 * with GetPendingWatchersListResponse
 */
public class GetPendingWatchersListRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetPendingWatchersListRequest () {
		mCategory = MessageCategory.PRESENCE;
	}
	
	
};
