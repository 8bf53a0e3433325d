/*
 * Session-category response that adds no fields; everything it carries comes from BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SessionMediaActionResponse extends BaseResponse {

	public SessionMediaActionResponse() {
		mCategory = MessageCategory.SESSION;
	}


}
