/*
 * Response in the CONFIGURATION category that adds no properties of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DeleteSearchDirectoryResponse extends BaseResponse
{
	public DeleteSearchDirectoryResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
}
