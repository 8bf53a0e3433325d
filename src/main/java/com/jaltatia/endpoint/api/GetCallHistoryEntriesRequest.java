/*
 * Payload-free request tagged with the HISTORY message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;


public class GetCallHistoryEntriesRequest extends BaseRequest {

	public GetCallHistoryEntriesRequest() {
		mCategory = MessageCategory.HISTORY;
	}
}
