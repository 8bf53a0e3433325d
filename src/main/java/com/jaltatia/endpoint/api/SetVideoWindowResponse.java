/*
 * Adds no fields of its own and only sets the VIDEODISPLAY category on construction.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetVideoWindowResponse extends BaseResponse {
	public SetVideoWindowResponse() {
		mCategory = MessageCategory.VIDEODISPLAY;
	}

}
