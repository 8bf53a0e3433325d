/*
 * Replies to an SELinux mode change state request, sharing its upgrade category and carrying no
 * fields beyond the base response.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SelinuxModeChangeStateResponse extends BaseResponse
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SelinuxModeChangeStateResponse()
	{
		this.mCategory = MessageCategory.UPGRADE;
	}
}
