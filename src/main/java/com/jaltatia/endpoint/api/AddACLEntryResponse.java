/*
 * Response in the PRESENCE category with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddACLEntryResponse extends BaseResponse {
    public AddACLEntryResponse() {
        this.mCategory = MessageCategory.PRESENCE;
    }
}
