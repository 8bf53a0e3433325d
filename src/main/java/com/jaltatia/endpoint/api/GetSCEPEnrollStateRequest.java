/*
 * Security-category request with no properties of its own beyond its base class.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetSCEPEnrollStateRequest extends BaseRequest
{
    public GetSCEPEnrollStateRequest()
    {
        mCategory = MessageCategory.SECURITY;
    }
}
