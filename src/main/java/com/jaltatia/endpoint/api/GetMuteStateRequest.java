package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This request is sent from the Jaltatia Endpoint application to Client Controller to get mute state of audio/video.
 */
public class GetMuteStateRequest extends BaseRequest 
{
	public GetMuteStateRequest()
	{
		// This request has no fields; only the MEDIA category is set.
		mCategory = MessageCategory.MEDIA;
	}

}
