/*
 * Response with no fields of its own, tagged with the SCRIPT category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DisplayCloseResponse extends BaseResponse {

	public DisplayCloseResponse() {
		mCategory = MessageCategory.SCRIPT;		
	}

}
