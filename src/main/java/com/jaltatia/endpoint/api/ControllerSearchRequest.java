/*
 * Registration-category request with no payload of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class ControllerSearchRequest extends BaseRequest {
	
	
	public ControllerSearchRequest() {
		mCategory = MessageCategory.REGISTRATION;
	}
	
}
