/*
 * Parameterless request for the session list, tagged with the SESSION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class CallSessionInfoListRequest extends BaseRequest {

	public CallSessionInfoListRequest() {
		mCategory = MessageCategory.SESSION;
	}
}
