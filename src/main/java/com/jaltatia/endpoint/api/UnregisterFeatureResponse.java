/*
 * FEATURE-category reply to an unregister feature request; it defines no fields and only sets the
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** Unregister feature Response */

public class UnregisterFeatureResponse extends BaseResponse {

	public UnregisterFeatureResponse() {
		mCategory = MessageCategory.FEATURE;
	}
}
