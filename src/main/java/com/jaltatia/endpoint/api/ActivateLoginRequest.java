/*
 * Registration-category request with no properties of its own; only its category is set here.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class ActivateLoginRequest extends BaseRequest
{
    public ActivateLoginRequest()
    {
        mCategory = MessageCategory.REGISTRATION;
    }
}
