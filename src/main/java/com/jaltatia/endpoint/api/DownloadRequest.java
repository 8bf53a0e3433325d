package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Requests related to an upgrade download
 */

public class DownloadRequest extends BaseRequest {
	/**
	 * Class constructor.
	 * 
	 */	
	public DownloadRequest() {
		// No properties; sent in the UPGRADE category.
		mCategory = MessageCategory.UPGRADE;
	}
}
