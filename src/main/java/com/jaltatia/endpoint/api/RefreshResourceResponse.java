package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to a RefreshResourceRequest.
 */
public class RefreshResourceResponse
	extends
		BaseResponse
{

	/**
	 * Adds no fields; it only sets the same APPLICATION category that RefreshResourceRequest uses.
	 */
	public RefreshResourceResponse()
	{
		// Super.
		super();

		// Set.
		mCategory = MessageCategory.APPLICATION;
	}
}
