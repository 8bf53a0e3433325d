package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Request to end message count notification.
 *
 */

public class EndMessageCountRequest extends BaseRequest 
{
    
	/**
	/* <!-- Constructor -->
	*/
	public EndMessageCountRequest()
	{
        // Carries no fields; the request is only its MSG_ROUTING category.
        mCategory = MessageCategory.MSG_ROUTING;
	}

}
