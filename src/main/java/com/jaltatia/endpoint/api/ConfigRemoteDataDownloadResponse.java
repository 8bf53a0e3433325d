/*
 * Response with no fields beyond the base response, tagged with the CONFIGURATION_PLATFORM
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ConfigRemoteDataDownloadResponse extends BaseResponse
{
    public ConfigRemoteDataDownloadResponse()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION_PLATFORM;
    }
}
