/*
 * Parameterless request that only tags itself with the AUDIO message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StartBackgroundNoiseTestRequest extends BaseRequest {

	public StartBackgroundNoiseTestRequest ()
	{

		mCategory = MessageCategory.AUDIO;
	}
}
