/*
 * A presence message with no fields; the constructor only sets its category to PRESENCE.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class IndividualPresenceSubscriptionFailedEvent extends BaseMessage {
	public IndividualPresenceSubscriptionFailedEvent() {
		super();
		mCategory = MessageCategory.PRESENCE;
	}
}
