/*
 * APPLICATION-category reply to an unregister application request; it defines no fields and only
 * sets the category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** UnRegisterApplication Response */

public class UnregisterApplicationResponse extends BaseResponse {

	public UnregisterApplicationResponse() {
		mCategory = MessageCategory.APPLICATION;
	}
}
