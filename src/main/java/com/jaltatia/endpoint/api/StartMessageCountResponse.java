/*
 * Response tagged MSG_ROUTING at construction; it adds no serialized properties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartMessageCountResponse extends BaseResponse {

    public StartMessageCountResponse() {
        mCategory = MessageCategory.MSG_ROUTING;
    }
}
