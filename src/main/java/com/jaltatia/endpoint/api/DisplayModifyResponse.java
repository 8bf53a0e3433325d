package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Responses related to DisplayModifyRequest
 */

public class DisplayModifyResponse extends BaseResponse {
	/**
	 * Class constructor.
	 * 
	 */	
	public DisplayModifyResponse() {
		// A response with no properties of its own, in the SCRIPT category.
		mCategory = MessageCategory.SCRIPT;
	}
}
