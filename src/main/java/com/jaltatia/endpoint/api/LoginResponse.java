/*
 * Response message with no fields of its own, tagged with the REGISTRATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class LoginResponse extends BaseResponse
{
	/**
	 * Constructor
	 */
	public LoginResponse()
	{
		mCategory = MessageCategory.REGISTRATION;
	}
}
