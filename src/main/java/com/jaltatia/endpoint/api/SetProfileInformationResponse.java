/*
 * Adds no fields of its own and only sets the CONFIGURATION category on construction.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetProfileInformationResponse extends BaseResponse {
	public SetProfileInformationResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}

}
