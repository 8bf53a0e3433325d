package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** The mute conference response is sent by a client in response to a muteConferenceRequest to indicate success
 * or failure. 
 */
@SuppressWarnings("all")
public class MuteConferenceResponse extends BaseResponse {
	/**
	 * Adds no fields; only the message category is set here.
	 */
	public MuteConferenceResponse() {
		mCategory = MessageCategory.SESSION;
	}
}
