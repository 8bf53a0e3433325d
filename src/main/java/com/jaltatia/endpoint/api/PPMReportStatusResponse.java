/*
 * Acknowledgement of a PPM status report with no fields, tagged with the PPM category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class PPMReportStatusResponse extends BaseResponse {

    public PPMReportStatusResponse() {
		mCategory = MessageCategory.PPM;
	}

}
