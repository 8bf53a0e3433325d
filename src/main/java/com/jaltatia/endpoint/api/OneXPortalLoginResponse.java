package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** Defines the fields in the OneXPortalLogin response. */
public class OneXPortalLoginResponse extends BaseResponse {
	/** Constructor */
	public OneXPortalLoginResponse() { mCategory = MessageCategory.CONFIGURATION; }
}
