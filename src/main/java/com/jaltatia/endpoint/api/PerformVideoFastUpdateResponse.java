/*
 * A media-category response with no fields beyond its base class.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class PerformVideoFastUpdateResponse extends BaseResponse
{
	public PerformVideoFastUpdateResponse()
	{
		mCategory = MessageCategory.MEDIA;
	}
}
