package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * A Bluetooth-category request with no fields of its own to serialize.
 */
public class BTGetSavedDevicesRequest extends BaseRequest {
	public BTGetSavedDevicesRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
