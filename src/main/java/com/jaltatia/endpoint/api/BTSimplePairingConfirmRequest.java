package com.jaltatia.endpoint.api;

/**
 * Accept pairing
 *
 */
public class BTSimplePairingConfirmRequest extends com.jaltatia.endpoint.api.common.BaseRequest
{

	/**
	 * Creates instance of the BTSimplePairingConfirmRequest class
	 */
	public BTSimplePairingConfirmRequest()
	{
		// Carries no fields of its own; only the BLUETOOTH category is set.
		super();
		this.mCategory = com.jaltatia.endpoint.api.MessageCategory.BLUETOOTH;
	}

}
