/*
 * Empty acknowledgement for the appointment pop-up request, carrying only the POPUPNOTIFY
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ShowAppointmentPopUpResponse extends BaseResponse {
    public ShowAppointmentPopUpResponse() {
        mCategory = MessageCategory.POPUPNOTIFY;
    }
}
