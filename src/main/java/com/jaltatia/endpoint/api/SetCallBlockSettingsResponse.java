/*
 * Reply to SetCallBlockSettingsRequest, tagged CONFIGURATION like the request.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetCallBlockSettingsResponse extends BaseResponse
{
    public SetCallBlockSettingsResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
