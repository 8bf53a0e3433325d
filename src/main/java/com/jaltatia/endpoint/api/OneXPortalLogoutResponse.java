/*
 * Logout response with no fields, tagged with the CONFIGURATION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class OneXPortalLogoutResponse extends BaseResponse {

	public OneXPortalLogoutResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}
	
}
