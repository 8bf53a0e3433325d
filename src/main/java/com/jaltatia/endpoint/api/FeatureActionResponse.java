/*
 * Feature action response tagged FEATURE, adding no fields beyond its base response.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class FeatureActionResponse extends BaseResponse
{
	public FeatureActionResponse() {
		super();
		mCategory = MessageCategory.FEATURE;
	}
}
