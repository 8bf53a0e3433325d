/*
 * Defines no fields and only sets the SCRIPT message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** UnloadPlugin Response */

public class UnloadPluginResponse extends BaseResponse {

	public UnloadPluginResponse() {
		mCategory = MessageCategory.SCRIPT;
	}
}
