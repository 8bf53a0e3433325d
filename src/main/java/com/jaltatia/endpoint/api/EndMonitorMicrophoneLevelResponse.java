package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Sent by the Endpoint to the application as response of the
 * EndMonitorMicrophoneLevelRequest message.
 *
 */
public class EndMonitorMicrophoneLevelResponse extends BaseResponse
{
	public EndMonitorMicrophoneLevelResponse()
	{
        // Same AUDIO category as EndMonitorMicrophoneLevelRequest; carries no fields.
        mCategory = MessageCategory.AUDIO;
	}
}
