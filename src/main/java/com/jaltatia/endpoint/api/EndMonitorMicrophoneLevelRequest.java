package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Stops process of monitoring microphone levels.
 *
 */
public class EndMonitorMicrophoneLevelRequest extends BaseRequest
{
	public EndMonitorMicrophoneLevelRequest()
	{
        // Carries no fields; the request is only its AUDIO category.
        mCategory = MessageCategory.AUDIO;
	}
}
