/*
 * Response without payload fields; its constructor only sets the inherited mCategory to the
 * instant-message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetInstantMessageSessionStateResponse
 */
public class SetInstantMessageSessionStateResponse extends BaseResponse {

	
	
	public SetInstantMessageSessionStateResponse()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
	
}
