package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * A Bluetooth-category event that defines no fields or serialization methods of its own.
 */
public class BTIndicationSettingsEvent extends BaseMessage {
	public BTIndicationSettingsEvent() {
		mCategory = MessageCategory.BLUETOOTH;
	}
}
