package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is used to notify the application that a new Certificate has been uploaded.
 * 
 */
public class UpdateCertificatesEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateCertificatesEvent
 	 */
	public UpdateCertificatesEvent()
	{
		super();
		// Carries no fields; only its type and the UPGRADE category set it apart.
		mCategory =  MessageCategory.UPGRADE;
	}

	
}
