/*
 * Request that declares no fields of its own, filed under the ACTIVITY message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetCallNumberRequest extends BaseRequest
{
    public GetCallNumberRequest()
    {
        mCategory = MessageCategory.ACTIVITY;
    }
}
