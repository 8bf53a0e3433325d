/*
 * Empty instant-message-category reply to a request to remove an instant-message contact.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RemoveInstantMessageContactResponse extends BaseResponse
{
	public RemoveInstantMessageContactResponse()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
}
