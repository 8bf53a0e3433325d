package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * This response is used to update a label
 * 
 */
public class UpdateLabelResponse
extends BaseResponse
{
	
	/**
	 * Constructor for objects of type UpdateLabelResponse
	 */
	public UpdateLabelResponse()
	{
		super();
		// Carries no fields; only its type and category set it apart.
		mCategory =  MessageCategory.PERSONALIZELABELS;
	}
}
