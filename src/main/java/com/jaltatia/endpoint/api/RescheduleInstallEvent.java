/*
 * Property-less upgrade-category event for rescheduling an install.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class RescheduleInstallEvent extends BaseMessage
{
	public RescheduleInstallEvent()
	{
		mCategory = MessageCategory.UPGRADE;
	}
}
