/*
 * Application-category response with no fields of its own beyond BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartupResponse extends BaseResponse {

    public StartupResponse() {
        mCategory = MessageCategory.APPLICATION;
    }
}
