package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Description: This requests whether Endpoint is waiting for PKCS#12 password.
 */
public class GetPkcs12PasswordStateRequest extends BaseRequest 
{	
	/**
	 * Carries no fields of its own; it only sets the message category.
	 */
	public GetPkcs12PasswordStateRequest () {
		mCategory = MessageCategory.SECURITY;
	}
	
	
};
