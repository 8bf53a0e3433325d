/*
 * Response to EndSignalCapabilitiesMonitorRequest; it adds no fields and uses MEDIA, the same
 * category as its request.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to EndSignalCapabilitiesMonitorRequest.
 * 
 *
 */

public class EndSignalCapabilitiesMonitorResponse extends BaseResponse
{
	public EndSignalCapabilitiesMonitorResponse()
	{
        mCategory = MessageCategory.MEDIA;
	}
}
