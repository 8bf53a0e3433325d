package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * A Bluetooth-category message that adds no fields, so only its type carries meaning.
 */
public class BTDevicesSearchCompletedEvent extends BaseMessage {
	public BTDevicesSearchCompletedEvent() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
