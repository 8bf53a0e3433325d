/*
 * Request that declares no fields of its own, filed under the CONFIGURATION_PLATFORM category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetConfigFileRequest extends BaseRequest
{
    public GetConfigFileRequest()
    {
        mCategory = MessageCategory.CONFIGURATION_PLATFORM;
    }
}
