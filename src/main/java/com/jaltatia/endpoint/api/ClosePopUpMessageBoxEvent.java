/*
 * Message in the POPUPNOTIFY category that overrides no serialization methods.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class ClosePopUpMessageBoxEvent extends BaseMessage
{
	public ClosePopUpMessageBoxEvent()
	{
		super();
		mCategory = MessageCategory.POPUPNOTIFY;
	}
}
