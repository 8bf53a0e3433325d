/*
 * Field-less response whose constructor only sets the inherited mCategory to the presence
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetLocalUserPresenceResponse
 */
public class SetLocalUserPresenceResponse extends BaseResponse {

	
	public SetLocalUserPresenceResponse()
	{
		mCategory = MessageCategory.PRESENCE;
	}

}
