/*
 * Application-category request with no fields of its own beyond BaseRequest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StartupRequest extends BaseRequest {

    public StartupRequest() {
        mCategory = MessageCategory.APPLICATION;
    }
}
