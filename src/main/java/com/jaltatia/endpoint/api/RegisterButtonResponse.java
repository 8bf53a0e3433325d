package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * @brief Container class for register button response.
 *
 */
public class RegisterButtonResponse extends BaseResponse
{
	// Construct
	public RegisterButtonResponse()
	{	
		// Shares the APPLICATION category of RegisterButtonRequest.
		mCategory = MessageCategory.APPLICATION;
	}
}
