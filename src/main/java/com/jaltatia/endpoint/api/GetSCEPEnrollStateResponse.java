/*
 * Security-category response that adds no fields beyond what its base class holds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class GetSCEPEnrollStateResponse extends BaseResponse
{
    public GetSCEPEnrollStateResponse()
    {
        mCategory = MessageCategory.SECURITY;
    }
}
