/*
 * Bluetooth device search request with no fields; the constructor sets its category to BLUETOOTH.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class InitiateBTDevicesSearchRequest extends BaseRequest {
	public InitiateBTDevicesSearchRequest() {
		super();
		mCategory = MessageCategory.BLUETOOTH;
	}
}
