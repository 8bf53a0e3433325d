/*
 * Request with no payload of its own, tagged with the CONFIGURATION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class GetAllUserAddressesRequest extends BaseRequest {

	public GetAllUserAddressesRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

}
