/*
 * Adds no fields; its constructor only sets mCategory to the AUDIO category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AudioTuningWizardCompletedResponse extends BaseResponse {

	public AudioTuningWizardCompletedResponse() {
		mCategory = MessageCategory.AUDIO;
	}
}
