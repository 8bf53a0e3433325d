package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * Event signalling that the contact list should be refreshed.
 */
public class RefreshContactsEvent extends BaseMessage
{
	/**
	 * Carries no payload fields; the CONTACTS category is all it sets.
	 */
	public RefreshContactsEvent()
	{
		// Super.
		super();

		// Set.
		mCategory = MessageCategory.CONTACTS;
	}
}
