/*
 * Request that declares no fields of its own, filed under the SESSION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetConferenceResourceListRequest extends BaseRequest
{
    public GetConferenceResourceListRequest()
    {
        mCategory = MessageCategory.SESSION;
    }
}
