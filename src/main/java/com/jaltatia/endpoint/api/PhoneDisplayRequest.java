package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * A feature-category request with no fields beyond its base class.
 */
public class PhoneDisplayRequest extends BaseRequest
{
	public PhoneDisplayRequest()
	{
		mCategory = MessageCategory.FEATURE;
	}
}
