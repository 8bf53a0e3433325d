/*
 * Reply with no payload of its own, tagged with the CONFIGURATION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;


public class GetAllUserAddressesResponse extends BaseResponse {

	public GetAllUserAddressesResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}

}
