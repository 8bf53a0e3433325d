/*
 * Configuration-category response with no properties beyond what BaseResponse provides.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ActivateUserModeResponse extends BaseResponse
{
    public ActivateUserModeResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
