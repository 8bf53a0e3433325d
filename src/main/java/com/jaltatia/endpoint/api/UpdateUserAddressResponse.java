package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * This response is used to send a response to the endpoint to update the UserAddress.
 * 
 */
public class UpdateUserAddressResponse
extends BaseResponse
{
	
	/**
	 * Constructor for objects of type UpdateUserAddressResponse
 	 */
	public UpdateUserAddressResponse()
	{
		super();
		// Carries no fields; only its type and category set it apart.
		mCategory =  MessageCategory.CONFIGURATION;
	}
}
