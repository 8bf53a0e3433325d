/*
 * Response to EndConferenceRequest; it adds no fields and only sets the SESSION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response to EndConferenceRequest.
 *
 */

public class EndConferenceResponse extends BaseResponse 
{
	public EndConferenceResponse()
	{
       mCategory = MessageCategory.SESSION;
	}
}
