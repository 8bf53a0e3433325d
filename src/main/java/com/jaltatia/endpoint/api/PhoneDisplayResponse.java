package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * A feature-category response with no fields beyond its base class.
 */
public class PhoneDisplayResponse extends BaseResponse
{
	public PhoneDisplayResponse()
	{
		mCategory = MessageCategory.FEATURE;
	}
}
