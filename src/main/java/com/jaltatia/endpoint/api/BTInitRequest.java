package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * A Bluetooth-category request that carries no properties of its own.
 */
public class BTInitRequest extends BaseRequest {
	public BTInitRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
