/*
 * Upgrade-category response with no payload; it only sets its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ClearPPMUserDataResponse extends BaseResponse {
	public ClearPPMUserDataResponse()
	{
		mCategory = MessageCategory.UPGRADE;
	}
}
