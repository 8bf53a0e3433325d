/*
 * Response with no fields of its own, tagged with the SCRIPT category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DisplayDeleteResponse extends BaseResponse {
	
	public DisplayDeleteResponse() {
		mCategory = MessageCategory.SCRIPT;		
	}

}
