/*
 * Field-less response whose constructor only sets the inherited mCategory to the one-touch
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * SetOneTouchButtonListResponse
 */
public class SetOneTouchButtonListResponse extends BaseResponse {


	
	public SetOneTouchButtonListResponse()
	{
		mCategory = MessageCategory.ONETOUCH;
	}

}
