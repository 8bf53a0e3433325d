package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Use the VersionInformationRequest message to request the current
 * application version information.
 *
 */
public class VersionInformationRequest extends BaseRequest {

	/**
	 * Initializes a new instance of the class, setting the message Category
	 * property to CONFIGURATION.
	 */
	public VersionInformationRequest() {
		// This class adds no fields and no serialization overrides. It sets only the category.
		mCategory = MessageCategory.CONFIGURATION;
	}

}
