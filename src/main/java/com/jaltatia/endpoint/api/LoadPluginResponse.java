/*
 * Response message with no fields of its own, tagged with the SCRIPT category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class LoadPluginResponse extends BaseResponse
{
	/**
	 * Constructor
	 */
	public LoadPluginResponse()
	{
		mCategory = MessageCategory.SCRIPT;
	}

}
