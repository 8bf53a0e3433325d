package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** The mute ringer response is sent to indicate the success status of an attempt to mute all ringers for an
 * endpoint. 
 */
@SuppressWarnings("all")
public class MuteRingerResponse extends BaseResponse {
	/**
	 * Adds no fields; only the message category is set here.
	 */
	public MuteRingerResponse() {
		mCategory = MessageCategory.AUDIO;
	}
}
