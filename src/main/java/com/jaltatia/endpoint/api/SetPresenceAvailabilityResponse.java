/*
 * Adds no fields of its own and only sets the PRESENCE category on construction.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetPresenceAvailabilityResponse extends BaseResponse {
	public SetPresenceAvailabilityResponse() {
		mCategory = MessageCategory.PRESENCE;
	}

}
