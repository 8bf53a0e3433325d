package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response sent as confirmation that
 * IM session was ended.
 *
 */

public class EndInstantMessageSessionResponse extends BaseResponse 
{
	/**
	* Constructor
	*/
	public EndInstantMessageSessionResponse()
	{
	   // Same INSTANT_MESSAGE category as EndInstantMessageSessionRequest; carries no fields.
	   mCategory = MessageCategory.INSTANT_MESSAGE;
	}
}
