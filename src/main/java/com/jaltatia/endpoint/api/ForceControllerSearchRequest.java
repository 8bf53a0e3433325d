/*
 * Request with no payload of its own, tagged with the SIGNAL message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class ForceControllerSearchRequest extends BaseRequest {

	public ForceControllerSearchRequest() {
		mCategory = MessageCategory.SIGNAL;
	}

}
