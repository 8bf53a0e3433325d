/*
 * Response with no fields beyond the base response, tagged with the CONFIG_MULTI_SYNC category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ConfigSyncClearParameterFromSourceResponse extends BaseResponse
{
    public ConfigSyncClearParameterFromSourceResponse()
    {
        super();
        this.mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
}
