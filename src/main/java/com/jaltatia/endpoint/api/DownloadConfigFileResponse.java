/*
 * Declares no fields, and its only own behaviour is the configuration category set in the
 * constructor.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Responses to DownloadConfigFileRequest
 */

public class DownloadConfigFileResponse extends BaseResponse {
	/**
	 * Class constructor.
	 * 
	 */	
	public DownloadConfigFileResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}
}
