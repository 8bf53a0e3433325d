/*
 * Response to EndMessageCountRequest; it adds no fields and uses MSG_ROUTING, the same category as
 * its request.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * This is Response to EndMessageCountRequest.
 *
 */

public class EndMessageCountResponse extends BaseResponse 
{
	/**
	/* <!-- Constructor -->
	*/
	public EndMessageCountResponse()
	{
        mCategory = MessageCategory.MSG_ROUTING;
	}
}
