package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Requests related to downloading a configuration file
 */
public class DownloadConfigFileRequest extends BaseRequest {
	
	/**
	 * Class constructor.
	 * 
	 */	
	public DownloadConfigFileRequest() {
		// No properties; the CONFIGURATION category and the type identify it.
		mCategory = MessageCategory.CONFIGURATION;
	}
}
