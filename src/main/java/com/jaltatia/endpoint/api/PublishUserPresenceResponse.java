/*
 * Presence-category response to publishing user presence, adding no fields to the base response.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class PublishUserPresenceResponse extends BaseResponse
{
	public PublishUserPresenceResponse()
	{
		super();
		this.mCategory = MessageCategory.PRESENCE;
	}
    
}
