/*
 * Response to a button press, in the application category, with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class PressButtonResponse extends BaseResponse
{
	public PressButtonResponse()
	{
		super();
		this.mCategory = MessageCategory.APPLICATION;
	}
    
}
