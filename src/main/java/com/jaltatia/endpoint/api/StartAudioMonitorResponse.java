/*
 * Field-less reply that only tags itself with the AUDIO message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartAudioMonitorResponse extends BaseResponse {

	public StartAudioMonitorResponse ()
	{

		mCategory = MessageCategory.AUDIO;
	}
}
