/*
 * Empty presence-category reply to a request to remove an access-list entry.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RemoveACLEntryResponse extends BaseResponse
{
	public RemoveACLEntryResponse()
	{
		mCategory = MessageCategory.PRESENCE;
	}
}
