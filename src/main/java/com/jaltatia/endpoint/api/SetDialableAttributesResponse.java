/*
 * Reply to SetDialableAttributesRequest, tagged CONFIGURATION and carrying no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetDialableAttributesResponse extends BaseResponse {
    public SetDialableAttributesResponse() {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
