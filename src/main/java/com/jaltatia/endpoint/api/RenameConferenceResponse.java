/*
 * Empty session-category reply to a conference rename request.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RenameConferenceResponse extends BaseResponse
{
	public RenameConferenceResponse()
	{
		mCategory = MessageCategory.SESSION;
	}
}
