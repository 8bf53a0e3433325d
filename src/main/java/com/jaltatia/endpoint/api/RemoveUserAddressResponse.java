/*
 * Empty configuration-category reply to a request to remove a user address.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RemoveUserAddressResponse extends BaseResponse
{
	public RemoveUserAddressResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
}
