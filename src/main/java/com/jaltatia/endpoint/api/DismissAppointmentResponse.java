/*
 * Response with no fields of its own, tagged with the POPUPNOTIFY category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DismissAppointmentResponse extends BaseResponse {

	public DismissAppointmentResponse() {
		mCategory = MessageCategory.POPUPNOTIFY;		
	}

}
