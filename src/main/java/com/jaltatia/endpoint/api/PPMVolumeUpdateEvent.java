/*
 * Event with no payload, tagged with the AUDIO category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class PPMVolumeUpdateEvent extends BaseMessage {

    public PPMVolumeUpdateEvent() {
		mCategory = MessageCategory.AUDIO;
	}

}
