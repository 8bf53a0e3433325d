/*
 * Event with no payload of its own, tagged with the AADS message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;


public class GenerateConfigChangedIntentEvent extends BaseMessage {

	public GenerateConfigChangedIntentEvent() {
		mCategory = MessageCategory.AADS;
	}

}
