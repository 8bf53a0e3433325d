package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Status of upgrade request
 * 
 */
public class UpgradeResponse
extends BaseResponse
{
	
	/**
	 * Constructor for objects of type UpgradeResponse
	 */
	public UpgradeResponse()
	{
		super();
		// No fields of its own; only its type and category set it apart.
		mCategory =  MessageCategory.SYSTEM;
	}
}
