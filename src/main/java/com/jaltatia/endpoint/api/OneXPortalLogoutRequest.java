package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** Defines the fields in the OneXPortalLogout request. */
public class OneXPortalLogoutRequest extends BaseRequest {
	/** Constructor */
	public OneXPortalLogoutRequest() { mCategory = MessageCategory.CONFIGURATION; }
}
