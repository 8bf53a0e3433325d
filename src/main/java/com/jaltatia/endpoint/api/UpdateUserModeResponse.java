package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * This response is used to send a response to the endpoint to update the UserMode.
 * 
 */
public class UpdateUserModeResponse
extends BaseResponse
{
	
	/**
	 * Constructor for objects of type UpdateUserModeResponse
 	 */
	public UpdateUserModeResponse()
	{
		super();
		// Carries no fields; only its type and category set it apart.
		mCategory =  MessageCategory.CONFIGURATION;
	}
}
