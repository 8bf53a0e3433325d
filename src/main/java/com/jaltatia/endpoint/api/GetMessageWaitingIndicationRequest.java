package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform requesting current message waiting indication
 * (whether new messages exist in the system).
 */
public class GetMessageWaitingIndicationRequest extends BaseRequest 
{
	public GetMessageWaitingIndicationRequest()
	{
		// This request has no fields; only the VOICEMAIL category is set.
		mCategory = MessageCategory.VOICEMAIL;
	}
}
