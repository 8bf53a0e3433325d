/*
 * Empty reply to a shutdown request, carrying only the SYSTEM category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ShutdownResponse extends BaseResponse {
    public ShutdownResponse() {
        mCategory = MessageCategory.SYSTEM;
    }
}
