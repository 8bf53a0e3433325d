/*
 * PRESENCE-category reply to an unsubscribe presence request; the constructor only sets the
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** UnsubscribePresence Response */

public class UnsubscribePresenceResponse extends BaseResponse {

	public UnsubscribePresenceResponse() {
		mCategory = MessageCategory.PRESENCE;
	}
}
