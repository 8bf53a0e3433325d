package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Ends the playback test that was previously started.
 *
 */
public class EndPlaybackTestRequest extends BaseRequest
{
	/**
	/* <!-- Constructor -->
	*/    
   public EndPlaybackTestRequest()
   {
	   // Carries no fields; the request is only its AUDIO category.
	   mCategory = MessageCategory.AUDIO;
   }
}
