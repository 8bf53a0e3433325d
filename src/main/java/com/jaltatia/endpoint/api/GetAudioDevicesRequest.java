/*
 * Payload-free request tagged with the AUDIO message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class GetAudioDevicesRequest extends BaseRequest {

	public GetAudioDevicesRequest() {
		mCategory = MessageCategory.AUDIO;
	}

}
