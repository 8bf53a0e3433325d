package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Use the VMMSetSettingsResponse message to respond to the request for the
 * voicemail field settings.
 *
 */
public class VMMSetSettingsResponse extends BaseResponse {

	/**
	 * Initializes a new instance of the class, setting the message Category
	 * property to VMM.
	 */
	public VMMSetSettingsResponse() {
		// Uses category VMM, not the VOICEMAIL category that VMMSetSettingsRequest sets.
		mCategory = MessageCategory.VMM;
	}

}
