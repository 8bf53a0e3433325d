/*
 * Request with no payload of its own, tagged with the DHCP message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class DhcpExtendedRebindRequest extends BaseRequest {

	public DhcpExtendedRebindRequest() {
		mCategory = MessageCategory.DHCP;		
	}

}
