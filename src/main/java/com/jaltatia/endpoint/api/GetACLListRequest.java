/*
 * Payload-free request tagged with the PRESENCE message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class GetACLListRequest extends BaseRequest {

	public GetACLListRequest() {
		mCategory = MessageCategory.PRESENCE;
	}

}
