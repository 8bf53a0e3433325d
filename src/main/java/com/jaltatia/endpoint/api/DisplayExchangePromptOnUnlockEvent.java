package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * Events asking the client to display the Exchange prompt on unlock
 */

public class DisplayExchangePromptOnUnlockEvent extends BaseMessage {
	/**
	 * Carries no properties; only its type and APPLICATION category matter.
	 */
	public DisplayExchangePromptOnUnlockEvent() {
		mCategory = MessageCategory.APPLICATION;
	}
}
