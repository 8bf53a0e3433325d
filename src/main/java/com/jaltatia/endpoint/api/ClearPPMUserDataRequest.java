/*
 * Upgrade-category request with no payload; only its category is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class ClearPPMUserDataRequest extends BaseRequest {
	public ClearPPMUserDataRequest()
	{
		mCategory = MessageCategory.UPGRADE;
	}
}
