/*
 * OneTouch-category request that declares no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetOneTouchButtonListRequest extends BaseRequest 
{	
	public GetOneTouchButtonListRequest () {
		mCategory = MessageCategory.ONETOUCH;
	}
	
	
};
