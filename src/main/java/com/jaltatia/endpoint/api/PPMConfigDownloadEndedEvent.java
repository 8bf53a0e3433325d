/*
 * Event with no fields or body, tagged only with the PPM category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class PPMConfigDownloadEndedEvent extends BaseMessage {

    public PPMConfigDownloadEndedEvent() {
		mCategory = MessageCategory.PPM;
	}

}
