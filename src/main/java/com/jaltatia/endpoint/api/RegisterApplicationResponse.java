/*
 * Defines a BaseResponse subclass with no fields of its own, whose constructor only sets the
 * message category to APPLICATION.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RegisterApplicationResponse extends BaseResponse
{
	// Construct
	public RegisterApplicationResponse()
	{	
		mCategory = MessageCategory.APPLICATION;
	}
}
