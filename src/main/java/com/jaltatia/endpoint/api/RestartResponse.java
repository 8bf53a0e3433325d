/*
 * Reply to a restart request, with no fields beyond its configuration category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RestartResponse extends BaseResponse {

    public RestartResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
