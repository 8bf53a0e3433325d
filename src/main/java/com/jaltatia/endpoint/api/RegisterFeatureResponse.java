/*
 * Feature-registration response with no fields of its own; it only sets the feature category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RegisterFeatureResponse extends BaseResponse {
	
	public RegisterFeatureResponse() {
		mCategory = MessageCategory.FEATURE; 
	}

}
