/*
 * Request with no payload of its own, tagged with the CONFIGURATION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class GetAllUserModesRequest extends BaseRequest {

	public GetAllUserModesRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

}
