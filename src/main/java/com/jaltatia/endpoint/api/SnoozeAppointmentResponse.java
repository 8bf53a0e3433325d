/*
 * Field-less reply that only tags itself with the POPUPNOTIFY message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SnoozeAppointmentResponse extends BaseResponse {

	public SnoozeAppointmentResponse ()
	{

		mCategory = MessageCategory.POPUPNOTIFY;
	}
}
