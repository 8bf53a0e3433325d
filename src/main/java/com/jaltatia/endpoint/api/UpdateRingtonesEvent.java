package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is used to notify the application that new ringtones have been uploaded.
 * 
 */
public class UpdateRingtonesEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateRingtonesEvent
 	 */
	public UpdateRingtonesEvent()
	{
		super();
		// Carries no fields; only its type and the UPGRADE category set it apart.
		mCategory =  MessageCategory.UPGRADE;
	}
}
