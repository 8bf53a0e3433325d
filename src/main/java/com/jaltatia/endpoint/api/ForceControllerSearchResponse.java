/*
 * Reply with no payload of its own, tagged with the SIGNAL message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;


public class ForceControllerSearchResponse extends BaseResponse {

	public ForceControllerSearchResponse() {
		mCategory = MessageCategory.SIGNAL;
	}

}
