/*
 * APPLICATION-category reply to an unregister button request; the constructor only sets the
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** Unregister button feature Response */

public class UnregisterButtonResponse extends BaseResponse {

	public UnregisterButtonResponse() {
		mCategory = MessageCategory.APPLICATION;
	}
}
