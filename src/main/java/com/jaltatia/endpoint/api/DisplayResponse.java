/*
 * Declares no fields, and its only own behaviour is the script category set in the constructor.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Responses for DisplayRequest
 */

public class DisplayResponse extends BaseResponse {
	/**
	 * Class constructor.
	 * 
	 */	
	public DisplayResponse() {
		mCategory = MessageCategory.SCRIPT;
	}
}
