package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is used to notify the application that new screen savers have been uploaded.
 * 
 */
public class UpdateScreenSaversEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateScreenSaversEvent
 	 */
	public UpdateScreenSaversEvent()
	{
		super();
		// Carries no fields; only its type and the UPGRADE category set it apart.
		mCategory =  MessageCategory.UPGRADE;
	}
}
