/*
 * Property-less media-category request to remove marked resources.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class RemoveMarkedResourcesRequest extends BaseRequest
{
	public RemoveMarkedResourcesRequest()
	{
		mCategory = MessageCategory.MEDIA;
	}
}
