/*
 * Empty reply to a remote data download request, tagged with the configuration category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RemoteDataDownloadResponse extends BaseResponse
{
	public RemoteDataDownloadResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
