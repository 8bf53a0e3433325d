/*
 * Adds no fields; its constructor only sets mCategory to the AUDIO category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class AudioTuningWizardCompletedRequest extends BaseRequest {

	public AudioTuningWizardCompletedRequest() {
		mCategory = MessageCategory.AUDIO;
	}
}
