/*
 * Empty media-category reply to a request to remove marked resources.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RemoveMarkedResourcesResponse extends BaseResponse
{
	public RemoveMarkedResourcesResponse()
	{
		mCategory = MessageCategory.MEDIA;
	}
}
