/*
 * A message with no properties of its own, tagged INTERNAL_SIGNALING when constructed.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class CCSShutdownWhenIdleReceivedEvent extends BaseMessage
{
	public CCSShutdownWhenIdleReceivedEvent()
	{
		mCategory = MessageCategory.INTERNAL_SIGNALING;
	}

}
