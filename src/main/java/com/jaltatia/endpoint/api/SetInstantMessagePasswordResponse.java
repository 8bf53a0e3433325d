/*
 * Field-less response whose constructor only sets the inherited mCategory to the instant-message
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetInstantMessagePasswordResponse
 */
public class SetInstantMessagePasswordResponse extends BaseResponse {

	
	
	public SetInstantMessagePasswordResponse()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
	
	
}
