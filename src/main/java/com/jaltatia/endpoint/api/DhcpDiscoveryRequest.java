/*
 * Request in the DHCP category that carries no properties of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class DhcpDiscoveryRequest extends BaseRequest
{
	public DhcpDiscoveryRequest()
	{
		mCategory = MessageCategory.DHCP;
	}

}
