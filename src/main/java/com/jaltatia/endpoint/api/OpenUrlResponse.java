/*
 * Response with no fields for opening a URL, tagged with the APPLICATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class OpenUrlResponse extends BaseResponse {

	public OpenUrlResponse() {
		mCategory = MessageCategory.APPLICATION;
	}
	
}
