/*
 * Request that declares no fields of its own, filed under the CONFIGURATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetEndpointInfoRequest extends BaseRequest
{
    public GetEndpointInfoRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
