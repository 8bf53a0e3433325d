package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is used to notify the application that a new logo has been uploaded.
 * 
 */
public class UpdateLogosEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateLogosEvent
 	 */
	public UpdateLogosEvent()
	{
		super();
		// Carries no fields; only its type and category set it apart.
		mCategory =  MessageCategory.UPGRADE;
	}
}
