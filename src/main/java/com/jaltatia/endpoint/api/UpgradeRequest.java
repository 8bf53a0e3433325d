package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This request is used to ask the LLD to initiate the upgrade
 * 
 */
public class UpgradeRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpgradeRequest
 	 */
	public UpgradeRequest()
	{
		super();
		// No fields; the request is described only by its type and SYSTEM category.
		mCategory =  MessageCategory.SYSTEM;
	}
}
