package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is used to notify the application that a new video/audio tuning file has been uploaded.
 * 
 */
public class UpdateTuningEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateTuningEvent
 	 */
	public UpdateTuningEvent()
	{
		super();
		// Carries no fields; only its type and the UPGRADE category set it apart.
		mCategory =  MessageCategory.UPGRADE;
	}
}
