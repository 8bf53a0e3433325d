package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * Events indicating that a drop party has failed
 */

public class DropParticipantFailedEvent extends BaseMessage {
	/**
	 * Class constructor.
	 * 
	 */	
	public DropParticipantFailedEvent() {
		// No properties; sent in the SESSION category.
		mCategory = MessageCategory.SESSION;
	}
}
