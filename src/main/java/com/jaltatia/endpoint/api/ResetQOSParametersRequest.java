/*
 * Property-less configuration-category request to reset QOS parameters.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class ResetQOSParametersRequest extends BaseRequest
{
	public ResetQOSParametersRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
