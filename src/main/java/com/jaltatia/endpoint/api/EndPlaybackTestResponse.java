package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Sent by the Endpoint as "response" to EndPlaybackTestRequest.
 *
 */

public class EndPlaybackTestResponse extends BaseResponse
{
	/**
	/* <!-- Constructor -->
	*/    
   public EndPlaybackTestResponse()
   {
	   // Same AUDIO category as EndPlaybackTestRequest; carries no fields.
	   mCategory = MessageCategory.AUDIO;
   }
}
