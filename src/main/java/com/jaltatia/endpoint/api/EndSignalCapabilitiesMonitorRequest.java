package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Used for removing signaling capabilities event subscription.
 * 
 *
 */

public class EndSignalCapabilitiesMonitorRequest extends BaseRequest
{
	public EndSignalCapabilitiesMonitorRequest()
	{
        // Carries no fields; the request is only its MEDIA category.
        mCategory = MessageCategory.MEDIA;
	}
}
