package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * A Bluetooth-category event that carries no fields of its own.
 */
public class BTPasskeyErrorEvent extends BaseMessage {
	public BTPasskeyErrorEvent() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
