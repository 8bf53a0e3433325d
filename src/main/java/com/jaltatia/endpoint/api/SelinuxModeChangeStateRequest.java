/*
 * Asks for an SELinux mode change as an upgrade-category request with no fields; its response
 * class uses the same category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class SelinuxModeChangeStateRequest extends BaseRequest
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SelinuxModeChangeStateRequest()
	{
		this.mCategory = MessageCategory.UPGRADE;
	}
}
