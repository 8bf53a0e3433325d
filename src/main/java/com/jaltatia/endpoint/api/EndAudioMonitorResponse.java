package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Sent by the Endpoint as "response" to EndAudioMonitorRequest
 *
 */

public class EndAudioMonitorResponse extends BaseResponse
{

	public EndAudioMonitorResponse()
	{
		// Uses the same AUDIO category as EndAudioMonitorRequest.
		mCategory = MessageCategory.AUDIO;
	}
}
