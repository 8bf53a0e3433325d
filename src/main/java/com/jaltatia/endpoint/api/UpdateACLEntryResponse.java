/*
 * PRESENCE-category confirmation for an ACL entry update, with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** Confirmation. */

public class UpdateACLEntryResponse extends BaseResponse {

	public UpdateACLEntryResponse() {
		mCategory = MessageCategory.PRESENCE;
	}
}
