/*
 * Registration-category response with no properties of its own; only its category is set here.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ActivateLoginResponse extends BaseResponse
{
    public ActivateLoginResponse()
    {
        mCategory = MessageCategory.REGISTRATION;
    }
}
