package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * ConferenceTypeAvailabilityRequest
 * Request for the currently available type of conference.
 *
 */
public class ConferenceTypeAvailabilityRequest extends BaseRequest
{
	/**
	 * Carries no fields. Only the session category is set.
	 */
	public ConferenceTypeAvailabilityRequest()
	{
		super();
		mCategory = MessageCategory.SESSION;
	}
}
