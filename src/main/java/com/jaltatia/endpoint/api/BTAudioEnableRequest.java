/*
 * Field-less Bluetooth-category request; its constructor only sets mCategory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class BTAudioEnableRequest extends BaseRequest {

	public BTAudioEnableRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
