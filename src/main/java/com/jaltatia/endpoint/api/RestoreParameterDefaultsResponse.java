/*
 * Reply with no fields of its own beyond the multi-sync configuration category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RestoreParameterDefaultsResponse extends BaseResponse {

    public RestoreParameterDefaultsResponse()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
}
