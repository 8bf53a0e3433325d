/*
 * Acknowledges a secure conference request; it sets only the session category and adds no fields
 * of its own to serialize.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SecureConferenceResponse extends BaseResponse
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public SecureConferenceResponse()
	{
		this.mCategory = MessageCategory.SESSION;
	}
}
