package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * A Bluetooth-category request with no properties to serialize or parse.
 */
public class BTPinCodeRequest extends BaseRequest {
	public BTPinCodeRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
